package app.ui.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/** A composable lambda held as an object (compose runtime's ComposableLambda). */
typealias ComposableBlock = ComposableLambda

/**
 * Wraps [block], a composable function object, as a composable lambda under [key]; [tracked] lets
 * the lambda's readers recompose when it changes (composableLambdaInstance, arguments reordered).
 */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda =
    composableLambdaInstance(key, tracked, ComposableFunctions.callable(block))

/**
 * Makes composable function objects callable through the plain function interfaces that compose
 * runtime calls them by. A class that implements a composable function type compiles to a method
 * invoke(..., Composer, int) without the generic invoke(Object, ...) bridge of its function
 * interface, so the runtime's call of that interface would not reach it; such an object is
 * wrapped in a function that calls its composable invoke method. Lambdas pass through as they are.
 */
object ComposableFunctions {
    fun callable(block: Any): Any {
        val method = composableInvoke(block.javaClass) ?: return block
        method.isAccessible = true
        return when (method.parameterCount) {
            2 -> { c: Any?, changed: Any? -> method.invoke(block, c, changed) }
            3 -> { p1: Any?, c: Any?, changed: Any? -> method.invoke(block, p1, c, changed) }
            4 -> { p1: Any?, p2: Any?, c: Any?, changed: Any? -> method.invoke(block, p1, p2, c, changed) }
            5 -> { p1: Any?, p2: Any?, p3: Any?, c: Any?, changed: Any? -> method.invoke(block, p1, p2, p3, c, changed) }
            else -> block
        }
    }

    /**
     * The composable invoke method of [type] (its last two parameters a Composer and the change
     * flags) when [type] lacks the generic bridge of its function interface; null otherwise.
     */
    private fun composableInvoke(type: Class<*>): Method? {
        val candidates = type.methods.filter { method ->
            val params = method.parameterTypes
            method.name == "invoke" && params.size >= 2 &&
                params[params.size - 2] == Composer::class.java && params[params.size - 1] == Int::class.javaPrimitiveType
        }
        if (candidates.isEmpty()) return null
        val arity = candidates.first().parameterCount
        val hasBridge = type.methods.any { method ->
            method.name == "invoke" && method.parameterCount == arity && !Modifier.isAbstract(method.modifiers) &&
                method.parameterTypes.all { it == Any::class.java }
        }
        return if (hasBridge) null else candidates.first()
    }
}
