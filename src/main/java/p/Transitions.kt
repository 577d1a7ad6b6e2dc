package p

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

/** How content enters (compose animation's EnterTransition). */
typealias D_2 = EnterTransition

/** No enter animation. */
val EnterTransition.Companion.b: EnterTransition
    get() = EnterTransition.None

/** How an AnimatedContent's size changes (compose animation's SizeTransform). */
typealias J = SizeTransform

/** A size change that clips to the animated size when [clip], animated by [sizeAnimationSpec]. */
fun J(clip: Boolean, sizeAnimationSpec: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>): SizeTransform =
    SizeTransform(clip, sizeAnimationSpec)

/** The scope of an AnimatedContent's transition (compose animation). */
typealias l_2 = AnimatedContentTransitionScope<*>

/** The state the transition starts from. */
fun AnimatedContentTransitionScope<*>.a(): Any? = initialState

/** The state the transition goes to. */
fun AnimatedContentTransitionScope<*>.c(): Any? = targetState

/** How content is swapped: enter, exit, z order and size change (compose animation's ContentTransform). */
typealias u = ContentTransform

object e_2 {
    /** The default size animation: a spring that settles within a pixel. */
    val e: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> = { _, _ -> spring(visibilityThreshold = IntSize.VisibilityThreshold) }
}
