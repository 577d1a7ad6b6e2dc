package P

import O.H0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback

object F_2 : G_2() {
    override fun B3.b_2.a(
        nodes: Applier<*>,
        data: H0_2,
        tracker: O.v_2,
    ) {
        (nodes.current as ComposeNodeLifecycleCallback).onReuse()
    }
}
