package app.map.route

import com.google.maps.android.compose.CameraPositionState

/**
 * Factoría del estado de cámara por defecto.
 */
class CameraPositionStateFactory : () -> CameraPositionState {
    /**
     * Each call returns a new CameraPositionState that is not shared.
     */
    override fun invoke(): CameraPositionState = CameraPositionState()
}
