package app.adapters

class FocusRequestAdapter(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), Q4.n_2 {
    /**
     * Both arguments are cast without checks; arguments of the wrong type throw
     * ClassCastException.
     */
    override fun invoke(direction: Any?, rect: Any?): Any? {
        return A0.E_2.f(receiver as A0.E_2, direction as f0.b_2, rect as g0.g_2)
    }
}
