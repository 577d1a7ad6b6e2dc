package app.ui.compose

/**
 * Kind 0 yields null; any other kind yields DefaultIndication.
 */
class ProviderFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> null
        else -> DefaultIndication
    }

    companion object {
        val EMPTY_PROVIDER = ProviderFactory(0)
        val DEFAULT_PROVIDER = ProviderFactory(1)
    }
}
