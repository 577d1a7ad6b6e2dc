// Stand-in for maps-compose's Polyline composable (com.google.maps.android.compose): the map renderer cannot run
// here. It draws nothing and keeps what it is given (stubs.maps.PolylineRecord) in its GoogleMap's record.
// Defaults as in the library.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import stubs.maps.LocalMapRecord
import stubs.maps.PolylineRecord

@Composable
fun Polyline(
    points: List<LatLng>,
    color: Color = Color.Black,
    jointType: Int = JointType.DEFAULT,
    width: Float = 10f,
) {
    // As in the library, a polyline lives only in a GoogleMap's content.
    val map = checkNotNull(LocalMapRecord.current) { "Invalid applier: a Polyline must be inside a GoogleMap's content" }
    val record = remember { PolylineRecord(points.toList(), color, jointType, width) }
    SideEffect {
        record.points = points.toList()
        record.color = color
        record.jointType = jointType
        record.width = width
    }
    DisposableEffect(map, record) {
        map.add(record)
        onDispose { map.remove(record) }
    }
}
