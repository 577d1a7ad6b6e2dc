package app.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.composable.ComposableFunctions

/** A composable lambda held as an object (compose runtime's ComposableLambda). */
typealias ComposableBlock = ComposableLambda

/**
 * Wraps [block], a composable function object, as a composable lambda under [key]; [tracked] lets
 * the lambda's readers recompose when it changes (composableLambdaInstance, arguments reordered).
 */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, ComposableFunctions.callable(block))
