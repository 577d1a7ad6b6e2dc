package app.ui.events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settlement.ui.DebtCardContent
import app.settlement.ui.TripsUiState
import app.state.MutableState

/**
 * The first row of the deposits list: the balance card over the screen's [uiState] (a
 * TripsUiState), whose buttons open the deposit dialog ([showDeposit]) or the settlement request
 * ([showLiquidation]). [variant] 3 is the only kind.
 */
class ItemBinder(
    private val uiState: MutableState,
    private val showDeposit: MutableState,
    private val showLiquidation: MutableState,
    @Suppress("unused") private val variant: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val state = uiState.value as TripsUiState
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            DebtCardContent(
                deadlineText = state.fechaLimiteDeposito,
                isDebtToPlatform = state.tieneDebesGartarex,
                isBusy = state.isActionInProgress,
                onPayClick = { showDeposit.value = true },
                isCollecting = state.tieneGartarexTeDebe,
                onCollectClick = { showLiquidation.value = true },
                debtText = state.saldoDebesGartarexDisplay,
                collectText = state.saldoGartarexTeDebeDisplay,
            )
        }
    }
}
