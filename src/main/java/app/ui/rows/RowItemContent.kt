package app.ui.rows

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * The row at each index of a key-less list of [items]; [kind] 0, the only kind, shows the item's
 * text.
 */
class RowItemContent(private val kind: Int, private val items: List<Any?>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            else -> Text(
                text = items[index].toString(),
                modifier = Modifier.padding(vertical = 4.dp),
                color = ColorPalette.textPrimary,
                fontSize = 13.sp,
            )
        }
    }
}
