package app.ui.gestures

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * How a scrollable turns deltas into offsets and dispatches them through nested scrolling
 * (foundation's ScrollingLogic, which is internal there); [outerScope] is the scope of the scroll
 * in progress.
 */
class ScrollLogic(
    private val orientation: Orientation,
    private val reverseDirection: Boolean,
    private val dispatcher: NestedScrollDispatcher,
) {
    lateinit var outerScope: ScrollScope

    /** The delta as an offset on this scrollable's axis. */
    fun toOffset(delta: Float): Offset =
        if (orientation == Orientation.Horizontal) Offset(delta, 0f) else Offset(0f, delta)

    /** The offset's component on this scrollable's axis. */
    fun toFloat(offset: Offset): Float = if (orientation == Orientation.Horizontal) offset.x else offset.y

    /** The offset negated when the scrollable runs in reverse. */
    fun reverseIfNeeded(offset: Offset): Offset = if (reverseDirection) -offset else offset

    companion object {
        /**
         * Offers [available] to the nested-scroll parents, scrolls [scope] by what they leave, offers
         * the rest back to them, and returns what was consumed in all. [source] 1 is user input, any
         * other value a side effect such as an animation.
         */
        fun dispatchScroll(logic: ScrollLogic, scope: ScrollScope, available: Offset, source: Int): Offset {
            val nestedSource = if (source == 1) NestedScrollSource.UserInput else NestedScrollSource.SideEffect
            val preConsumed = logic.dispatcher.dispatchPreScroll(available, nestedSource)
            val left = available - preConsumed
            val scrolled = logic.toOffset(scope.scrollBy(logic.toFloat(left)))
            val postConsumed = logic.dispatcher.dispatchPostScroll(scrolled, left - scrolled, nestedSource)
            return preConsumed + scrolled + postConsumed
        }
    }
}

/** The scrollable whose scroll a bring-into-view animation drives. */
class ScrollingContext(val logic: ScrollLogic)

/**
 * The bring-into-view node's view of its scrollable (foundation's ContentInViewNode): whether
 * positive deltas scroll forward, and the logic that scrolls it.
 */
class ScrollNodeState(val positiveDirection: Boolean, val scrollLogic: ScrollLogic)
