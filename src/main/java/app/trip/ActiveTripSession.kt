package app.trip

import app.model.Fare

/**
 * Representa la sesión de un viaje activo.
 *
 * @param solicitudId  Id de la solicitud del viaje
 * @param tipoServicio Tipo de servicio
 * @param timeoutSeg   Segundos para responder.
 * @param lugarInicio  Referencia del lugar de inicio
 * @param lugarDestino Referencia del lugar de destino
 * @param precioDisplay Precio a mostrar
 * @param riderName    Nombre del pasajero
 * @param riderPhone   Teléfono del pasajero
 * @param origen       Coordenadas de origen
 * @param destino      Coordenadas de destino
 * @param cobros       Detalle de cobros
 */
data class ActiveTripSession(
    val solicitudId: Int,
    val tipoServicio: String,
    val timeoutSeg: Int,
    val lugarInicio: String,
    val lugarDestino: String,
    val precioDisplay: String,
    val riderName: String,
    val riderPhone: String,
    val origen: GeoPoint?,
    val destino: GeoPoint?,
    val cobros: Fare?
)
