// Stand-in for maps-compose's CameraPositionState and rememberCameraPositionState (com.google.maps.android.compose):
// the map renderer cannot run here (the library's animate never returns). The camera position moves at once to
// where each update leads and keeps the last update and animation duration for tests to read.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {

    var position: CameraPosition by mutableStateOf(position)

    /** Stand-in only: the last update given to [move] or [animate], null before the first. */
    var lastCameraUpdate: CameraUpdate? by mutableStateOf(null)
        private set

    /** Stand-in only: the duration given to the last [animate], null when the last update was a [move]. */
    var lastAnimationDurationMs: Int? by mutableStateOf(null)
        private set

    /** The size of the GoogleMap showing this camera, null until it is laid out (the library's "no map yet"). */
    private var mapSize: IntSize? by mutableStateOf(null)
    private var density = 1f
    private var pendingMove: CameraUpdate? = null

    fun move(update: CameraUpdate) {
        lastCameraUpdate = update
        lastAnimationDurationMs = null
        // As in the library, an update that needs the map waits until there is one.
        if (update.needsMapSize && mapSize == null) pendingMove = update else apply(update)
    }

    /** Returns once the camera is there; like the library, a bounds update first waits for the map. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        lastCameraUpdate = update
        lastAnimationDurationMs = durationMs
        if (update.needsMapSize) snapshotFlow { mapSize }.filterNotNull().first()
        apply(update)
    }

    internal fun attachMap(size: IntSize, density: Float) {
        this.density = density
        mapSize = size
        pendingMove?.let {
            pendingMove = null
            apply(it)
        }
    }

    internal fun detachMap() {
        mapSize = null
    }

    private fun apply(update: CameraUpdate) {
        val size = mapSize ?: IntSize.Zero
        position = update.applyTo(position, size.width, size.height, density)
    }

    companion object {
        /** Saves the position across activity re-creation, as the library's Saver does. */
        val Saver: Saver<CameraPositionState, List<Double>> = Saver(
            save = {
                val p = it.position
                listOf(p.target.latitude, p.target.longitude, p.zoom.toDouble(), p.tilt.toDouble(), p.bearing.toDouble())
            },
            restore = {
                CameraPositionState(CameraPosition(LatLng(it[0], it[1]), it[2].toFloat(), it[3].toFloat(), it[4].toFloat()))
            },
        )
    }
}

@Composable
fun rememberCameraPositionState(): CameraPositionState =
    rememberSaveable(saver = CameraPositionState.Saver) { CameraPositionState() }
