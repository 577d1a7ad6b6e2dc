package app.reorder

import O.r_2

class ActionInvoker(
    val owner: V1.D_2,
    val title: String,
    val config: a0.o_2,
    val store: a0.c_2,
    val subtitle: String,
    val onConfirm: (Any?) -> Any?,
    val onCancel: (Any?) -> Any?,
    val onDismiss: (Any?) -> Any?,
    val onSelect: (Any?) -> Any?,
    val onReorder: (Any?) -> Any?,
    val onClose: (Any?) -> Any?,
    val width: Int,
    val height: Int,
    val flags: Int,
) : Function2<r_2?, Int, Unit> {
    /**
     * Every captured value is forwarded to q3.c_2.d with the composer, and width has bit 0 forced
     * on before O.e_2.c0 while height is passed unchanged.
     */
    override fun invoke(composer: r_2?, changed: Int) {
        q3.c_2.d(
            this.owner,
            this.title,
            this.config,
            this.store,
            this.subtitle,
            this.onConfirm,
            this.onCancel,
            this.onDismiss,
            this.onSelect,
            this.onReorder,
            this.onClose,
            composer,
            O.e_2.c0(this.width or 1),
            O.e_2.c0(this.height),
            this.flags
        )
    }
}
