/*
 * Navigator registered as "dialog" that creates DialogDestination instances and forwards back
 * stack entries to b().
 */
package app.reorder

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import V1.J

@Navigator.Name("dialog")
class DialogsNavigator : J() {
    override fun a(): NavDestination = DialogDestination(this, EmptyDialogContent.DEFAULT)

    override fun d(list: List<NavBackStackEntry>, g: NavOptions) {
        for (entry in list) {
            b().f(entry)
        }
    }

    /**
     * After b().e, each entry listed after the given one goes to b().b. For [A, B, C] with B
     * given, only C goes; an absent entry gives index -1, so all of them go.
     */
    override fun e(entry: NavBackStackEntry, flag: Boolean) {
        b().e(entry, flag)
        val index = (b().f.value as Iterable<*>).indexOf(entry)
        var i = 0
        for (o in b().f.value as Iterable<*>) {
            val next = i + 1
            val other = o as NavBackStackEntry
            if (i > index) {
                b().b(other)
            }
            i = next
        }
    }
}
