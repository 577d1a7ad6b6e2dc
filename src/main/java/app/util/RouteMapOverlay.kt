package app.util

/** Makes the value of [LazyConstants.lazyValue]: a lock object of its own, made on first use. */
object RouteMapOverlay : () -> Any {
    override fun invoke(): Any = Any()
}
