package app.ui.transition

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * What the enter transition is made of (fade, slide, scale, size change): the transition itself,
 * since its TransitionData is internal to compose animation.
 */
val EnterTransition.data: EnterTransition
    get() = this

/** What the exit transition is made of: the transition itself (see [EnterTransition.data]). */
val ExitTransition.data: ExitTransition
    get() = this

/**
 * The content an AnimatedContent shows during its transitions (compose animation's
 * AnimatedContentTransitionScopeImpl, which is internal there): the target size of each state's
 * content.
 */
class SwipeStateHolder {
    val targetSizeMap: MutableMap<Any?, Any?> = mutableMapOf()
}
