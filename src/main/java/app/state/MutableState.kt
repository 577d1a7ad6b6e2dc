package app.state

/**
 * Compose runtime's snapshot state as the merged lambdas read it: untyped, each reader casting the
 * value to what it keeps there.
 */
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
