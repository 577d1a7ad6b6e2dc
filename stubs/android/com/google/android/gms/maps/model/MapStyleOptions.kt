// Stand-in for play-services-maps' MapStyleOptions (com.google.android.gms.maps.model): the map renderer cannot
// run here, so the style is kept, not applied.
package com.google.android.gms.maps.model

class MapStyleOptions(val json: String)
