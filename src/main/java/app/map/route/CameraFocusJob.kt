/*
 * Places the map camera on the start point in one of three framings: start and destination fitted
 * together, a start-centred view zoomed by snapped distance, or a follow view. The first placement
 * jumps and sets the shared initialized flag; later ones animate over 700 ms.
 */
package app.map.route

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.ln

/**
 * Enfoca la cámara según modo de viaje y target.
 */
class CameraFocusJob(
    private val origin: LatLng?,
    private val request: SnapResult?,
    private val fitBounds: Boolean,
    private val cameraMode: TravelMode,
    private val destination: LatLng?,
    private val cameraState: CameraPositionState,
    private val bearing: Float,
    private val initialized: MutableState<Boolean>,
) {
    suspend fun run() {
        val start = origin ?: return
        val projected = request
        val distance = projected?.distance
        // Bounds fitting needs fitBounds, OVERVIEW mode and a destination together; otherwise a
        // start-centred position is built.
        val target = if (!fitBounds || cameraMode != TravelMode.OVERVIEW || destination == null) {
            if (!fitBounds || destination == null || distance == null) {
                if (!initialized.value) {
                    CameraPosition(start, 17.5f, 0f, bearing)
                } else {
                    // Copying the current position keeps the user's zoom and tilt.
                    CameraPosition.builder(cameraState.position).target(start).bearing(bearing).build()
                }
            } else {
                // Zoom logarítmico: 15 a 6000 m o más, 19 a 50 m o menos
                val zoom = (ln(6000.0 / distance.coerceIn(50.0, 6000.0)) / ln(120.0) * 4.0 + 15.0).toFloat()
                // Example: 600 m gives ln(10)/ln(120)*4+15, about 16.9, at 45 degrees of tilt.
                CameraPosition(start, zoom, 45f, bearing)
            }
        } else {
            val bounds = LatLngBounds.builder().include(start).include(destination).build()
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 180)
            cameraState.animate(update, 700)
            // Returning here skips the block below, so this framing never sets initialized.
            return
        }
        if (!initialized.value) {
            initialized.value = true
            cameraState.position = target
        } else {
            val update = CameraUpdateFactory.newCameraPosition(target)
            cameraState.animate(update, 700)
        }
    }
}
