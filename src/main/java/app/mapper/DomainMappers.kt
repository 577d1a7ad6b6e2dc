package app.mapper

import app.model.DriverProfile
import app.model.DriverSession
import app.model.EarningsPeriod
import pe.gartarex.driver.data.remote.dto.ConductorDto
import pe.gartarex.driver.data.remote.dto.GananciaPeriodo
import pe.gartarex.driver.data.remote.dto.LoginData

/** Field by field; a missing text becomes "", a missing number 0, a missing flag false, missing services none. */
fun ConductorDto.toDomain(): DriverProfile = DriverProfile(
    firebaseKey = keyFirebase ?: "",
    firstNames = nombres ?: "",
    lastNames = apellidos ?: "",
    email = email ?: "",
    phone = celular ?: "",
    nationalId = dni ?: "",
    city = ciudad ?: "",
    mobilityType = tipoMovilidad ?: "",
    vehiclePlate = placaVehiculo ?: "",
    vehicleBrand = marcaVehiculo ?: "",
    vehicleColor = colorVehiculo ?: "",
    accountStatus = status ?: "",
    operationalStatus = currentStatus ?: "",
    rating = ranking ?: 0.0,
    photoUrl = fotoUrl ?: "",
    totalTrips = totalViajes ?: 0,
    evaluation = evaluacion ?: 0.0,
    minutesOnline = minutosEnLinea ?: 0,
    onlineTimeDisplay = tiempoEnLineaDisplay ?: "",
    suspended = isSuspendido ?: false,
    active = isActive ?: false,
    authorizedServices = serviciosAutorizados ?: emptyList(),
)

/** The session's services are the login's own list, else the driver's, else none. */
fun LoginData.toDriverSession(): DriverSession = DriverSession(
    token = token,
    driver = conductor.toDomain(),
    authorizedServices = serviciosAutorizados ?: conductor.serviciosAutorizados ?: emptyList(),
    pending = pendiente,
)

/** A missing breakdown becomes an empty one. */
fun GananciaPeriodo.toEarningsPeriod(): EarningsPeriod = EarningsPeriod(
    earnings = ganancia,
    trips = viajes,
    breakdown = desglose ?: emptyMap(),
)
