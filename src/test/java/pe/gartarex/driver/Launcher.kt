package pe.gartarex.driver

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric is the app's host. It starts the stand-ins, has
 * Robolectric create GartarexDriverApp and MainActivityCompose, and saves the screen as
 * target/start.png.
 */
fun main() {
    // Set before JUnit runs, so Robolectric instruments the Android jars itself instead of using
    // pre-instrumented ones.
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Native graphics mode makes View.draw produce real pixels, so the saved image shows the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartScreen {
    @get:Rule val app = AppRule()

    @Test fun show() {
        app.launch()
        app.scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            // Sized from the decor view, which is already laid out because launch waited for idle.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.absolutePath}")
        }
    }
}
