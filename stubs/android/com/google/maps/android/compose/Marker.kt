// Stand-in for maps-compose's Marker composable (com.google.maps.android.compose): the map renderer cannot run
// here. It draws nothing and keeps what it is given (stubs.maps.MarkerRecord) in its GoogleMap's record.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import stubs.maps.LocalMapRecord
import stubs.maps.MarkerRecord

@Composable
fun Marker(
    state: MarkerState,
    anchor: Offset = Offset(0.5f, 1.0f),
    flat: Boolean = false,
    icon: BitmapDescriptor? = null,
    rotation: Float = 0f,
    title: String? = null,
) {
    // As in the library, a marker lives only in a GoogleMap's content.
    val map = checkNotNull(LocalMapRecord.current) { "Invalid applier: a Marker must be inside a GoogleMap's content" }
    val record = remember { MarkerRecord(state, anchor, flat, icon, rotation, title) }
    SideEffect {
        record.state = state
        record.anchor = anchor
        record.flat = flat
        record.icon = icon
        record.rotation = rotation
        record.title = title
    }
    DisposableEffect(map, record) {
        map.add(record)
        onDispose { map.remove(record) }
    }
}
