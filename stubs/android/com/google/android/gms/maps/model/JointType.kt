// Stand-in for play-services-maps' JointType (com.google.android.gms.maps.model): the map renderer cannot run
// here. The library's values for the joint types in use.
package com.google.android.gms.maps.model

object JointType {
    const val DEFAULT = 0
    const val ROUND = 2
}
