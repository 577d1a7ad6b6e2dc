package app.render

class TransformKey(
    private val decoder: CallbackHolder,
    private val size: Int,
    private val timeoutMs: Long
) : TransformFactory {
    override fun create(input: TransformContext): Transform {
        val d = decoder.create(input)
        return SizedTransform(d, size, timeoutMs)
    }

    /**
     * Keys are equal when decoder, size and timeout all match; hashCode combines the same three
     * fields.
     */
    override fun equals(other: Any?): Boolean =
        other is TransformKey &&
            other.decoder == decoder &&
            other.size == size &&
            other.timeoutMs == timeoutMs

    override fun hashCode(): Int =
        31 * (31 * decoder.hashCode() + IntUtils.hash(size)) + timeoutMs.hashCode()
}
