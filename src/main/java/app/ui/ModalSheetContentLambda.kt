package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class ModalSheetContentLambda(
    val items: List<Any?>,
    val title: String,
    val onPick: (Any?) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val showSheet: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Fills a modal sheet's column with the vehicle type section. It passes the items, the title
     * and a VehicleTypeCallbacks that bundles the pick callback, coroutine scope, sheet state and
     * visibility flag with variant 3.
     */
    @Composable
    override fun invoke(p1: ColumnScope) {
        // A new VehicleTypeCallbacks is built on every recomposition.
        VehicleTypeSection.Content(
            items,
            title,
            VehicleTypeCallbacks(onPick, scope, sheetState, showSheet, 3),
        )
    }
}
