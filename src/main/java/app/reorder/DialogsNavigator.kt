package app.reorder

import V1.G_2
import V1.I
import V1.J

@I("dialog")
class DialogsNavigator : J() {
    override fun a(): V1.w_2 = DialogDestination(this, EmptyDialogContent.DEFAULT)

    override fun d(list: List<V1.h>, g: G_2) {
        for (entry in list) {
            b().f(entry)
        }
    }

    /**
     * Entries after the index returned for this entry are each passed to b().b, while the entry
     * itself and earlier ones are not.
     */
    override fun e(entry: V1.h, flag: Boolean) {
        b().e(entry, flag)
        val index = (b().f.value as Iterable<*>).indexOf(entry)
        var i = 0
        for (o in b().f.value as Iterable<*>) {
            val next = i + 1
            val other = o as V1.h
            if (i > index) {
                b().b(other)
            }
            i = next
        }
    }
}
