package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ForwardingContentLambda(
    val first: () -> Any?,
    second: Lambda<*>,
    val changed: Int,
    val variant: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val second = second as () -> Any?

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        when (variant) {
            // Bit 0 is set on the captured flags before updateChangedFlags; any variant above 1
            // goes to RouteMapContent.
            0 -> MoneyFormatter.Content(first, second, composer, updateChangedFlags(changed or 1))
            1 -> RouteMapOverlay.Content(first, second, composer, updateChangedFlags(changed or 1))
            else -> RouteMapContent.Content(first, second, composer, updateChangedFlags(changed or 1))
        }
    }
}
