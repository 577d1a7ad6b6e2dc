package app.util

/** Makes the value of [LazyConstants.lazyValue]: a lock object of its own, made on first use. */
object LockFactory : () -> Any {
    override fun invoke(): Any = Any()
}
