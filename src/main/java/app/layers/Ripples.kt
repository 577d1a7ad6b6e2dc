package app.layers

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The alpha of a ripple's colour for each kind of interaction (material-ripple's RippleAlpha). */
class RippleAlpha(val pressed: Float, val hovered: Float, val focused: Float, val dragged: Float)

/**
 * The state layer of a ripple (material-ripple's StateLayer): while the component is hovered,
 * focused or dragged, [alpha] animates to that interaction's alpha, and back to 0 after.
 */
class RippleStateLayer(private val stateProvider: () -> RippleAlpha, private val bounded: Boolean) {
    private val interactions = mutableListOf<Interaction>()

    val alpha = Animatable(0f)

    /** Whether the layer is clipped to the component's bounds. */
    val isBounded: Boolean
        get() = bounded

    /** Takes one interaction and animates [alpha] to what the latest open interaction calls for. */
    fun handle(interaction: Interaction, scope: CoroutineScope) {
        when (interaction) {
            is HoverInteraction.Enter, is FocusInteraction.Focus, is DragInteraction.Start -> interactions += interaction
            is HoverInteraction.Exit -> interactions -= interaction.enter
            is FocusInteraction.Unfocus -> interactions -= interaction.focus
            is DragInteraction.Stop -> interactions -= interaction.start
            is DragInteraction.Cancel -> interactions -= interaction.start
            else -> return
        }
        val alphas = stateProvider()
        val target = when (interactions.lastOrNull()) {
            is HoverInteraction.Enter -> alphas.hovered
            is FocusInteraction.Focus -> alphas.focused
            is DragInteraction.Start -> alphas.dragged
            else -> 0f
        }
        scope.launch { alpha.animateTo(target, tween(if (target > 0f) 15 else 150)) }
    }
}

/**
 * A ripple over the component (material-ripple's RippleNode); subclasses draw the pressed
 * ripple, and [eventHandler] the state layer.
 */
abstract class RippleNode(val eventHandler: RippleStateLayer)

/**
 * A ripple drawn by the platform (material-ripple's AndroidRippleNode): its pressed ripples are
 * RippleDrawables in host views that [renderer] keeps in [container].
 */
class AndroidRippleNode(
    val container: ViewGroup,
    val bounded: Boolean,
    val radius: Int,
    val color: State<Color>,
    val alpha: State<RippleAlpha>,
    val onInvalidate: () -> Unit,
    eventHandler: RippleStateLayer,
) : RippleNode(eventHandler) {
    var renderer: RippleContainer? = null

    /** The component's size, known once it is measured. */
    var size: Size = Size.Zero

    val painter: MutableState<RippleHostView?> = mutableStateOf(null)
}

/** Creates ripple renderers (material-ripple's RippleContainer creation). */
object RippleContainers {
    /** A renderer whose ripple views live in [container]. */
    fun create(container: ViewGroup): RippleContainer = RippleContainer(container)
}

/** Keeps one ripple host view per layer in [container] (material-ripple's RippleContainer). */
class RippleContainer(private val container: ViewGroup) {
    private val painters = mutableMapOf<AndroidRippleNode, RippleHostView>()

    /** The host view of [layer]'s ripples, made and added to the container the first time. */
    fun obtainPainter(layer: AndroidRippleNode): RippleHostView =
        painters.getOrPut(layer) { RippleHostView(container).also { container.addView(it) } }
}

/** A view that draws pressed ripples with a RippleDrawable (material-ripple's RippleHostView). */
class RippleHostView(container: ViewGroup) : View(container.context) {
    private var ripple: RippleDrawable? = null
    private var invalidateCallback: (() -> Unit)? = null

    /**
     * Starts a ripple for [press]: [color] at [alpha], over [size] (clipped to it when [bounded]),
     * from the press position; [onInvalidate] asks the component to redraw as it animates.
     */
    fun addPress(press: PressInteraction.Press, bounded: Boolean, size: Size, radius: Int, color: ULong, alpha: Float, onInvalidate: () -> Unit) {
        val argb = Color(color).copy(alpha = alpha).toArgb()
        val drawable = ripple ?: RippleDrawable(ColorStateList.valueOf(argb), null, null).also {
            it.callback = this
            ripple = it
        }
        drawable.setColor(ColorStateList.valueOf(argb))
        if (radius > 0) drawable.radius = radius
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        if (!bounded) drawable.radius = maxOf(radius, (maxOf(size.width, size.height) / 2).toInt())
        drawable.setHotspot(press.pressPosition.x, press.pressPosition.y)
        drawable.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
        invalidateCallback = onInvalidate
        onInvalidate()
    }

    /** Lets the current ripple fade out. */
    fun removePress() {
        ripple?.state = intArrayOf()
        invalidateCallback?.invoke()
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean = who === ripple || super.verifyDrawable(who)

    override fun onDraw(canvas: Canvas) {
        ripple?.draw(canvas)
    }
}

/**
 * The ripple node before it knows its size (material-ripple's RippleNode): presses wait in
 * [pendingEvents] until [selectEnabled], then go to [onPress]; other interactions go to the
 * state layer, made on first use.
 */
class PendingRippleNode(
    val stateProvider: () -> RippleAlpha,
    val bounded: Boolean,
    private val onPress: (PressInteraction) -> Unit,
) : Modifier.Node(), DrawModifierNode {
    var selectEnabled: Boolean = false

    val pendingEvents: MutableList<PressInteraction> = mutableListOf()

    var eventHandler: RippleStateLayer? = null

    fun onSelect(event: PressInteraction) {
        onPress(event)
    }

    override fun ContentDrawScope.draw() {
        drawContent()
    }
}
