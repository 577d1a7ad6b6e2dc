/*
 * Builds one Compose grid cell per index. The grid passes an index, the cell reads that element of
 * items, and it shows the title in a Card with a button that hands the entry back through
 * callback.
 */
package app.reorder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ListEntry
import app.ui.callbacks.GridItemCallback
import app.ui.theme.ColorPalette

/**
 * The grid cell at each index of [items]: the entry's title, and a button labelled [label] that
 * hands the entry to [callback]. [variant] 1 is the only kind.
 */
class ListItemFactory(
    private val items: List<*>,
    private val label: String,
    private val callback: GridItemCallback,
    @Suppress("unused") private val variant: Int,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Expects every element of items to be a ListEntry, and index to be one the grid derived
        // from the item count, i.e. within items.
        val entry = items[index] as ListEntry
        Card(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(entry.title, color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // The callback gets the entry itself, not its index, so it does not depend on
                // later reordering of the list.
                TextButton(onClick = { callback(entry) }) {
                    Text(label, color = ColorPalette.primary, fontSize = 13.sp)
                }
            }
        }
    }
}
