// Stand-in for maps-compose's MarkerState (com.google.maps.android.compose): the map renderer cannot run here.
// The marker's position, observable by Compose as in the library.
package com.google.maps.android.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng

@Stable
class MarkerState(position: LatLng) {
    var position: LatLng by mutableStateOf(position)
}
