/*
 * Chooses the enter, exit and size animations for each screen change, and computes the target's
 * z-index from the value cached for the initial entry.
 */
package app.reorder

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.ExitTransition

/**
 * The cache keeps a running value per entry id and carries it from one transition to the next.
 */
class ItemStateMapper(
    val cache: MutableMap<String, Float>,
    val navigator: ComposeNavigatorState,
    val itemKey: (AnimatedContentTransitionScope<*>) -> Any?,
    val itemWidth: (AnimatedContentTransitionScope<*>) -> Any?,
    val itemOffset: (AnimatedContentTransitionScope<*>) -> Any?,
    val items: State<Any?>,
    val selected: MutableState<Any?>,
) : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<*>): ContentTransform {
        // items must hold a List, and both states must be NavBackStackEntry, or the casts below
        // throw.
        if ((items.value as List<*>).contains(transition.initialState)) {
            val cacheKey = (transition.initialState as NavBackStackEntry).id
            val cached = cache[cacheKey]
            var value = cached ?: 0.0f
            if (cached == null) {
                // значения ещё нет в кэше, сохраняем начальное 0
                cache[(transition.initialState as NavBackStackEntry).id] = value
            }

            // A forward move adds 1, while a pop or predictive back subtracts 1. An initial value
            // of 2 going forward gives 3, and popping from 3 gives 2; the same id leaves the value
            // unchanged.
            if ((transition.targetState as NavBackStackEntry).id != (transition.initialState as NavBackStackEntry).id) {
                value += if (navigator.isPopping.value || q3.NavHostCalls.isInPredictiveBack(selected)) {
                    -1.0f
                } else {
                    1.0f
                }
            }

            // Storing under the target id lets the next transition, which starts from this entry,
            // continue from this value.
            cache[(transition.targetState as NavBackStackEntry).id] = value
            // The third argument is the target content's z-index. The three lambdas' results are
            // cast, so each must return the matching transition type.
            return ContentTransform(
                this.itemKey.invoke(transition) as EnterTransition,
                this.itemWidth.invoke(transition) as ExitTransition,
                value,
                this.itemOffset.invoke(transition) as SizeTransform
            )
        } else {
            // исходного элемента нет в списке
            return ContentTransform(
                EnterTransition.None,
                ExitTransition.None,
                0.0f,
                SizeTransform(true, p.SizeAnimations.defaultSpec)
            )
        }
    }
}
