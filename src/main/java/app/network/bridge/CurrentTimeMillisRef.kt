/*
 * Exposes System.currentTimeMillis as a Function0 value, returning wall-clock milliseconds on each
 * call.
 */
package app.network.bridge

object CurrentTimeMillisRef : Function0<Long> {

    override fun invoke(): Long =
        System.currentTimeMillis()
}
