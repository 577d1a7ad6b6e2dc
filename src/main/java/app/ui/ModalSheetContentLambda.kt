package app.ui

import L.z1_2
import O.c0_2
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

internal class ModalSheetContentLambda(
    val items: List<Any?>,
    val title: String,
    val onDismiss: (Any?) -> Unit,
    val scope: CoroutineScope,
    val drawerState: z1_2,
    val options: c0_2,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        // Unless skipped, a new VehicleTypeCallbacks is built on every recomposition and the
        // section is drawn with fixed flags of 8.
        if (((p3 as Number).toInt() and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else VehicleTypeSection.Content(
            items,
            title,
            VehicleTypeCallbacks(onDismiss, scope, drawerState, options, 3),
            composer,
            8
        )
    }
}
