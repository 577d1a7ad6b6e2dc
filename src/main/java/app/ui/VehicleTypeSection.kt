/*
 * A vehicle-type picker for a bottom sheet. VehicleTypeSection draws a title and one clickable row
 * per item, and reports the tapped item to onPick. VehicleTypeCallbacks is a function of the same
 * shape: it forwards the pick, then launches the sheet's hide in the given scope. When that job
 * completes, it sets showSheet to false if the sheet is no longer visible.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.TipoMovilidad
import app.ui.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The register screen's vehicle-type picker: the sheet's title, then one row per type to pick. */
internal object VehicleTypeSection {
    @Composable
    fun Content(items: List<Any?>, title: String, onPick: (Any?) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            for (item in items) {
                // Every item must be a TipoMovilidad; anything else throws ClassCastException
                // here.
                val type = item as TipoMovilidad
                Text(
                    text = type.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onPick(type) }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                )
                // A divider follows every row, the last one included.
                HorizontalDivider()
            }
        }
    }
}

/**
 * What picking a vehicle type does: [onPick] gets the type, then the sheet hides
 * (HideSheetCoroutine) and, once it is hidden, [showSheet] drops it from the screen. [variant] 3 is
 * the only kind.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class VehicleTypeCallbacks(
    private val onPick: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>,
    @Suppress("unused") private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(type: Any?) {
        // The pick is passed on first, synchronously, so it is kept even if hiding the sheet is
        // cancelled.
        onPick(type)
        scope.launch {
            // HideSheetCoroutine gets the launched scope and this coroutine's continuation, so the
            // job finishes only after sheetState.hide() returns.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> HideSheetCoroutine(sheetState, null).invoke(this, continuation) }
        }.invokeOnCompletion {
            // This runs whether the hide finished, failed or was cancelled; checking isVisible
            // keeps showSheet true while the sheet is still showing.
            if (!sheetState.isVisible) showSheet.value = false
        }
    }
}
