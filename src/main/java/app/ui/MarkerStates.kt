package app.ui

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerState

/** The marker's position as a state to read. */
val MarkerState.state: State<LatLng>
    get() = object : State<LatLng> {
        override val value: LatLng
            get() = position
    }

/** Puts the marker at [target] at once. */
fun MarkerState.setPosition(target: LatLng) {
    position = target
}

/** Moves the marker to [target], one step of its animation. */
fun MarkerState.moveTo(target: LatLng) {
    position = target
}
