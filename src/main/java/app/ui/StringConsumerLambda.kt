package app.ui

/**
 * A (String) -> Unit that ignores its argument; INSTANCE is the shared copy.
 */
internal class StringConsumerLambda : (String) -> Unit {
    override fun invoke(p1: String) {}

    companion object {
        @JvmField
        val INSTANCE = StringConsumerLambda()
    }
}
