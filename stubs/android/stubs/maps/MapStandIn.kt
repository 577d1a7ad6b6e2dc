// Part of the Google Maps stand-in (maps-compose, play-services-maps; the renderer cannot run here): what the
// stand-in GoogleMap, Marker and Polyline were given, kept for tests. Read MapStandIn.maps: one MapRecord per
// GoogleMap in composition, each with its camera state, properties, markers and polylines.
package stubs.maps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import java.util.concurrent.CopyOnWriteArrayList

object MapStandIn {
    private val live = CopyOnWriteArrayList<MapRecord>()

    /** The GoogleMaps now in composition, in the order they entered it. */
    val maps: List<MapRecord> get() = live.toList()

    internal fun add(map: MapRecord) = live.add(map)

    internal fun remove(map: MapRecord) = live.remove(map)
}

/** One GoogleMap: what it was last composed with, and the markers and polylines now in its content. */
class MapRecord internal constructor(
    cameraPositionState: CameraPositionState,
    properties: MapProperties,
    uiSettings: MapUiSettings,
    contentPadding: PaddingValues,
) {
    @Volatile var cameraPositionState = cameraPositionState
        internal set
    @Volatile var properties = properties
        internal set
    @Volatile var uiSettings = uiSettings
        internal set
    @Volatile var contentPadding = contentPadding
        internal set

    private val liveMarkers = CopyOnWriteArrayList<MarkerRecord>()
    private val livePolylines = CopyOnWriteArrayList<PolylineRecord>()

    /** In the order they entered the map's content. */
    val markers: List<MarkerRecord> get() = liveMarkers.toList()
    val polylines: List<PolylineRecord> get() = livePolylines.toList()

    internal fun add(marker: MarkerRecord) = liveMarkers.add(marker)
    internal fun remove(marker: MarkerRecord) = liveMarkers.remove(marker)
    internal fun add(polyline: PolylineRecord) = livePolylines.add(polyline)
    internal fun remove(polyline: PolylineRecord) = livePolylines.remove(polyline)
}

/** One Marker as last composed; [position] follows its MarkerState. */
class MarkerRecord internal constructor(
    state: MarkerState,
    anchor: Offset,
    flat: Boolean,
    icon: BitmapDescriptor?,
    rotation: Float,
    title: String?,
) {
    @Volatile var state = state
        internal set
    @Volatile var anchor = anchor
        internal set
    @Volatile var flat = flat
        internal set
    @Volatile var icon = icon
        internal set
    @Volatile var rotation = rotation
        internal set
    @Volatile var title = title
        internal set

    val position: LatLng get() = state.position

    override fun toString(): String = "Marker(position=$position, title=$title, rotation=$rotation, flat=$flat, anchor=$anchor, icon=$icon)"
}

/** One Polyline as last composed. */
class PolylineRecord internal constructor(points: List<LatLng>, color: Color, jointType: Int, width: Float) {
    @Volatile var points = points
        internal set
    @Volatile var color = color
        internal set
    @Volatile var jointType = jointType
        internal set
    @Volatile var width = width
        internal set

    override fun toString(): String = "Polyline(points=$points, color=$color, jointType=$jointType, width=$width)"
}

/** The map whose content is being composed; Marker and Polyline add themselves to it. */
internal val LocalMapRecord = staticCompositionLocalOf<MapRecord?> { null }
