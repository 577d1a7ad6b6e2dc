// Stand-in for the driver backend that ApiService calls (base URL .../api/v1/): an in-process HTTP
// server on 127.0.0.1 whose answers are computed from in-memory state loaded from seed.json
// (accounts, vehicle types, cities, coverage zones, trips, settlements, the billing period).
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

enum class AccountState { APROBADO, PENDIENTE, SUSPENDIDO, DESHABILITADO }

data class Place(val name: String, val lat: Double, val lng: Double)

data class Rider(val nombres: String, val apellidos: String, val phone: String)

data class Position(val lat: Double, val lng: Double, val accuracy: Double?)

data class Driver(
    val id: Int,
    val email: String,
    var password: String,
    var state: AccountState,
    val nombres: String,
    val apellidos: String,
    val celular: String,
    val dni: String,
    val ciudad: String,
    val tipoMovilidad: String,
    val placa: String,
    val marca: String,
    val color: String,
    val ranking: Double,
    val viajesPrevios: Int,
    val minutosEnLinea: Int,
    /** Availability sent by PUT conductor/status: DISPONIBLE or NO_DISPONIBLE; OCUPADO during a trip. */
    var status: String = "NO_DISPONIBLE",
    var fcmToken: String? = null,
    var fotoUrl: String? = null,
    var position: Position? = null,
)

data class TripRequest(
    val id: Int,
    val driverId: Int,
    val serviceType: String,
    val origin: Place,
    val destination: Place,
    val rider: Rider,
    val paymentMethod: String,
    val fare: Double,
    val platformShare: Double,
    val distanceKm: Double,
    val createdAt: Instant,
    /** PENDIENTE, ACEPTADA, EN_CAMINO_RECOJO, RECOGIDO, EN_CURSO, FINALIZADA, or RECHAZADA. */
    var status: String,
    var completedAt: Instant? = null,
    var position: Position? = null,
) {
    val driverShare: Double get() = money(fare - platformShare)
    val cash: Boolean get() = paymentMethod == "EFECTIVO"
}

data class Settlement(
    val id: Int,
    val driverId: Int,
    /** GARTAREX_A_CONDUCTOR (a payout the driver asked for) or CONDUCTOR_A_GARTAREX (a deposit). */
    val tipo: String,
    val monto: Double,
    var estado: String,
    val referencia: String,
    val fechaLimite: LocalDate?,
    var fechaPago: Instant?,
    val createdAt: Instant,
)

/** A refused call: the HTTP code and the message of the error body. */
class Refused(val code: Int, message: String, val errors: Map<String, List<String>>? = null) :
    RuntimeException(message)

internal fun money(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()

/** Ray casting over (lat, lng) vertices. */
internal fun pointInPolygon(lat: Double, lng: Double, polygon: List<Pair<Double, Double>>): Boolean {
    var inside = false
    var j = polygon.size - 1
    for (i in polygon.indices) {
        val (latI, lngI) = polygon[i]
        val (latJ, lngJ) = polygon[j]
        if ((lngI > lng) != (lngJ > lng) && lat < (latJ - latI) * (lng - lngI) / (lngJ - lngI) + latI) inside = !inside
        j = i
    }
    return inside
}

class BackendStandIn : AutoCloseable {
    private val lock = Any()
    private val zone = ZoneId.systemDefault()
    private val seed = Json.parseObject(
        BackendStandIn::class.java.getResourceAsStream("/stubs/server/seed.json")!!.reader().readText()
    )
    private val commission = seed.num("comision")
    private val timeoutSeg = seed.num("timeout_seg").toInt()
    private val services = seed.obj("servicios")
    private val paymentLabels = seed.obj("metodos_pago")
    private val vehicleTypes = seed.list("tipos_movilidad").map { Json.obj(it) }
    private val cities = seed.list("ciudades").map { Json.obj(it) }
    private val zones = seed.list("zonas").map { Json.obj(it) }
    private val periodStart = LocalDate.now(zone).minusDays(seed.obj("periodo").num("inicio_hace_dias").toLong())
    private val depositDeadline = periodStart.plusDays(seed.obj("periodo").num("duracion_dias").toLong())

    private val drivers = mutableListOf<Driver>()
    private val requests = mutableListOf<TripRequest>()
    private val settlements = mutableListOf<Settlement>()
    private val tokens = mutableMapOf<String, Int>()
    private val photos = mutableMapOf<String, ByteArray>()
    private val calls = mutableMapOf<String, Int>()

    private val server = MockWebServer()

    init {
        val now = Instant.now()
        for (d in seed.list("conductores").map { Json.obj(it) }) {
            drivers += Driver(
                id = d.num("id").toInt(), email = d.str("email"), password = d.str("password"),
                state = AccountState.valueOf(d.str("estado")), nombres = d.str("nombres"),
                apellidos = d.str("apellidos"), celular = d.str("celular"), dni = d.str("dni"),
                ciudad = d.str("ciudad"), tipoMovilidad = d.str("tipo_movilidad"), placa = d.str("placa"),
                marca = d.str("marca"), color = d.str("color"), ranking = d.num("ranking"),
                viajesPrevios = d.num("viajes_previos").toInt(), minutosEnLinea = d.num("minutos_en_linea").toInt(),
            )
        }
        for (t in seed.list("viajes_completados").map { Json.obj(it) }) {
            val rider = t.obj("pasajero")
            val request = newRequest(
                findDriver(t.str("conductor")), t.str("tipo_servicio"), place(t.obj("origen")),
                place(t.obj("destino")), Rider(rider.str("nombres"), rider.str("apellidos"), rider.str("telefono")),
                t.str("metodo_pago"), t.num("tarifa"), now.minus(t.num("hace_min").toLong() + 30, ChronoUnit.MINUTES),
            )
            request.status = "FINALIZADA"
            request.completedAt = now.minus(t.num("hace_min").toLong(), ChronoUnit.MINUTES)
        }
        for (s in seed.list("liquidaciones").map { Json.obj(it) }) {
            val created = now.minus(s.num("hace_dias").toLong(), ChronoUnit.DAYS)
            settlements += Settlement(
                id = settlements.size + 1, driverId = findDriver(s.str("conductor")).id, tipo = s.str("tipo"),
                monto = s.num("monto"), estado = s.str("estado"), referencia = s.str("referencia"),
                fechaLimite = null, fechaPago = if (s.str("estado") == "PAGADA") created.plus(1, ChronoUnit.DAYS) else null,
                createdAt = created,
            )
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) {
                try {
                    handle(request)
                } catch (refused: Refused) {
                    failure(refused.code, refused.message!!, refused.errors)
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The API base URL, ending in /api/v1/. */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/api/v1/"

    override fun close() = server.shutdown()

    // ── Calls made from outside the app: a passenger's app and the administrator ──────────────

    /**
     * Creates a request for the driver, as a passenger's app would: PENDIENTE until the driver
     * accepts or rejects it. The fare is the service's tariff over the straight-line distance
     * unless one is given.
     */
    fun createRequest(
        driverEmail: String,
        origin: Place,
        destination: Place,
        serviceType: String = "TAXI",
        paymentMethod: String = "EFECTIVO",
        rider: Rider = Rider("Luis", "Torres", "955111222"),
        fare: Double? = null,
    ): TripRequest = synchronized(lock) {
        val driver = findDriver(driverEmail)
        check(driver.state == AccountState.APROBADO) { "${driver.email} is ${driver.state}, not APROBADO" }
        check(activeRequest(driver) == null) { "${driver.email} already has request ${activeRequest(driver)!!.id}" }
        val tariff = services.obj(serviceType)
        val km = haversineMeters(origin.lat, origin.lng, destination.lat, destination.lng) / 1000.0
        newRequest(
            driver, serviceType, origin, destination, rider, paymentMethod,
            fare ?: money(tariff.num("base") + tariff.num("por_km") * km), Instant.now(),
        ).copy()
    }

    /** Seconds the driver has to answer a new request (timeoutSeg of the push message). */
    val requestTimeoutSeconds: Int get() = timeoutSeg

    /**
     * Moves an account to another state, as the administrator does: APROBADO can be suspended or
     * disabled, SUSPENDIDO re-enabled or disabled, PENDIENTE approved or disabled, DESHABILITADO
     * enabled again. An account that leaves APROBADO goes offline.
     */
    fun setAccountState(email: String, state: AccountState) = synchronized(lock) {
        val driver = findDriver(email)
        val allowed = when (driver.state) {
            AccountState.APROBADO -> setOf(AccountState.SUSPENDIDO, AccountState.DESHABILITADO)
            AccountState.SUSPENDIDO -> setOf(AccountState.APROBADO, AccountState.DESHABILITADO)
            AccountState.PENDIENTE -> setOf(AccountState.APROBADO, AccountState.DESHABILITADO)
            AccountState.DESHABILITADO -> setOf(AccountState.APROBADO)
        }
        check(state in allowed) { "${driver.email}: ${driver.state} cannot become $state" }
        driver.state = state
        if (state != AccountState.APROBADO) driver.status = "NO_DISPONIBLE"
    }

    /** Ends every session of the account: its tokens answer 401 from now on. */
    fun revokeTokens(email: String) = synchronized(lock) {
        val id = findDriver(email).id
        tokens.values.removeAll { it == id }
    }

    /** A copy of the account as the backend holds it now. */
    fun driver(email: String): Driver = synchronized(lock) { findDriver(email).copy() }

    /** A copy of the request as the backend holds it now. */
    fun request(id: Int): TripRequest = synchronized(lock) {
        requireNotNull(requests.find { it.id == id }) { "no request $id" }.copy()
    }

    /** How many calls the app made to [route] ("PUT conductor/fcm-token"), refused ones included. */
    fun calls(route: String): Int = synchronized(lock) { calls[route] ?: 0 }

    /** Copies of the account's settlements, newest first. */
    fun settlements(email: String): List<Settlement> = synchronized(lock) {
        val id = findDriver(email).id
        settlements.filter { it.driverId == id }.sortedByDescending { it.createdAt }.map { it.copy() }
    }

    // ── HTTP ──────────────────────────────────────────────────────────────────────────────────

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments
        if (request.method == "GET" && segments.size == 2 && segments[0] == "fotos") {
            // A stored photo's route is "GET fotos/<name>" (the avatar fetching it).
            calls.merge("GET fotos/${segments[1]}", 1, Int::plus)
            val bytes = photos[segments[1]] ?: throw Refused(404, "Foto no encontrada")
            return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(bytes))
        }
        if (segments.size < 3 || segments[0] != "api" || segments[1] != "v1") throw Refused(404, "Ruta no encontrada")
        val path = segments.drop(2).joinToString("/")
        val route = "${request.method} $path"
        calls.merge(route, 1, Int::plus)
        when (route) {
            "POST auth/conductor/login" -> return login(Json.parseObject(request.body.readUtf8()))
            "POST auth/conductor/registro" -> return register(request)
            "POST conductor/recuperar-password" -> return recoverPassword(Json.parseObject(request.body.readUtf8()))
            "GET tipos-movilidad" -> return success(vehicleTypes)
            "GET ciudades" -> return success(cities)
            "GET detectar-ciudad" -> return detectCity(
                url.queryParameter("lat")?.toDoubleOrNull(), url.queryParameter("lng")?.toDoubleOrNull()
            )
        }
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val driver = tokens[token]?.let { id -> drivers.first { it.id == id } }
            ?: throw Refused(401, "No autenticado")
        val tripStep = Regex("POST solicitudes/(\\d+)/([a-z-]+)").matchEntire(route)
        return when {
            route == "GET conductor/perfil" -> success(conductor(driver))
            route == "POST conductor/foto" -> uploadPhoto(driver, request)
            route == "PUT conductor/status" -> changeStatus(driver, Json.parseObject(request.body.readUtf8()))
            route == "PUT conductor/fcm-token" -> {
                val fcmToken = Json.parseObject(request.body.readUtf8())["fcm_token"] as? String
                if (fcmToken.isNullOrBlank()) throw Refused(422, "El token es obligatorio")
                driver.fcmToken = fcmToken
                success(null, "Token registrado")
            }
            route == "GET zonas-cobertura" -> json(200, mapOf("data" to zones))
            route == "GET conductor/solicitud-activa" ->
                activeRequest(driver)?.let { success(activeRequestJson(it)) } ?: success(null, "Sin solicitud activa")
            route == "POST conductor/ubicacion" -> {
                driver.position = position(Json.parseObject(request.body.readUtf8()))
                success(null, "Ubicación registrada")
            }
            tripStep != null && tripStep.groupValues[2] == "ubicacion" -> {
                val trip = ownRequest(driver, tripStep.groupValues[1].toInt())
                if (trip.status !in ACTIVE) throw Refused(409, "La solicitud ya no está activa")
                trip.position = position(Json.parseObject(request.body.readUtf8()))
                driver.position = trip.position
                success(null, "Ubicación registrada")
            }
            tripStep != null -> step(driver, ownRequest(driver, tripStep.groupValues[1].toInt()), tripStep.groupValues[2])
            route == "GET conductor/facturacion" -> success(billing(driver))
            route == "GET conductor/ganancias" -> success(earnings(driver))
            route == "GET conductor/liquidaciones" -> success(
                settlements.filter { it.driverId == driver.id }.sortedByDescending { it.createdAt }.map(::settlementJson)
            )
            route == "POST conductor/liquidacion/solicitar" -> requestPayout(driver)
            route == "POST conductor/liquidacion/deposito" -> registerDeposit(driver, Json.parseObject(request.body.readUtf8()))
            else -> throw Refused(404, "Ruta no encontrada")
        }
    }

    private fun login(body: Map<String, Any?>): MockResponse {
        val email = (body["email"] as? String)?.trim().orEmpty()
        val password = body["password"] as? String ?: ""
        if (email.isEmpty() || password.isEmpty()) throw Refused(422, "El email y la contraseña son obligatorios")
        val driver = drivers.find { it.email.equals(email, ignoreCase = true) }
            ?: throw Refused(404, "No se encontró la cuenta")
        if (driver.password != password) throw Refused(401, "Credenciales incorrectas")
        if (driver.state == AccountState.DESHABILITADO) throw Refused(403, "Tu cuenta está deshabilitada")
        return success(loginData(driver), "Bienvenido")
    }

    private fun register(request: RecordedRequest): MockResponse {
        val parts = multipart(request)
        fun text(name: String) = parts[name]?.second?.toString(Charsets.UTF_8)?.trim().orEmpty()
        val errors = linkedMapOf<String, List<String>>()
        for (name in listOf("nombres", "apellidos", "email", "password", "celular", "dni", "tipo_movilidad")) {
            if (text(name).isEmpty()) errors[name] = listOf("El campo $name es obligatorio")
        }
        val email = text("email")
        if (email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            errors["email"] = listOf("El email no es válido")
        } else if (drivers.any { it.email.equals(email, ignoreCase = true) }) {
            errors["email"] = listOf("El email ya está registrado")
        }
        if (text("password").isNotEmpty() && text("password").length < 6) {
            errors["password"] = listOf("La contraseña debe tener al menos 6 caracteres")
        }
        if (text("dni").isNotEmpty() && !text("dni").all { it.isDigit() }) errors["dni"] = listOf("El DNI solo admite dígitos")
        val type = vehicleTypes.find { it["identity"] == text("tipo_movilidad") }
        if (text("tipo_movilidad").isNotEmpty() && type == null) {
            errors["tipo_movilidad"] = listOf("El tipo de movilidad no existe")
        }
        val needsPlate = type?.get("requiere_placa") == true
        if (needsPlate && text("placa_vehiculo").isEmpty()) {
            errors["placa_vehiculo"] = listOf("La placa es obligatoria para este tipo de movilidad")
        }
        if (errors.isNotEmpty()) throw Refused(422, errors.values.first().first(), errors)
        val driver = Driver(
            id = (drivers.maxOfOrNull { it.id } ?: 0) + 1, email = email, password = text("password"),
            state = AccountState.PENDIENTE, nombres = text("nombres"), apellidos = text("apellidos"),
            celular = text("celular"), dni = text("dni"), ciudad = "", tipoMovilidad = text("tipo_movilidad"),
            placa = if (needsPlate) text("placa_vehiculo").uppercase() else "", marca = "", color = "",
            ranking = 0.0, viajesPrevios = 0, minutosEnLinea = 0,
        )
        drivers += driver
        parts["foto"]?.second?.takeIf { it.isNotEmpty() }?.let { driver.fotoUrl = storePhoto(driver, it) }
        return success(loginData(driver), "Registro exitoso. Tu cuenta está pendiente de aprobación", code = 201)
    }

    private fun recoverPassword(body: Map<String, Any?>): MockResponse {
        val email = (body["email"] as? String)?.trim().orEmpty()
        if (email.isEmpty()) throw Refused(422, "El email es obligatorio")
        val driver = drivers.find { it.email.equals(email, ignoreCase = true) }
            ?: throw Refused(404, "No se encontró la cuenta")
        // The temporary password is what the mail would carry; tests read it through driver(email).
        driver.password = "tmp-" + UUID.randomUUID().toString().take(6)
        return success(null, "Te enviamos una contraseña temporal a ${driver.email}")
    }

    private fun detectCity(lat: Double?, lng: Double?): MockResponse {
        if (lat == null || lng == null) throw Refused(422, "lat y lng son obligatorios")
        val zone = zones.find { zone ->
            pointInPolygon(lat, lng, zone.list("poligono").map { Json.obj(it).let { p -> p.num("lat") to p.num("lng") } })
        } ?: throw Refused(404, "No hay cobertura en esta ubicación")
        return success(cities.first { it.num("id") == zone.num("ciudad_id") })
    }

    private fun uploadPhoto(driver: Driver, request: RecordedRequest): MockResponse {
        val bytes = multipart(request)["foto"]?.second
        if (bytes == null || bytes.isEmpty()) throw Refused(422, "La foto es obligatoria")
        driver.fotoUrl = storePhoto(driver, bytes)
        return success(mapOf("foto_url" to driver.fotoUrl, "url" to driver.fotoUrl), "Foto actualizada")
    }

    private fun changeStatus(driver: Driver, body: Map<String, Any?>): MockResponse {
        val status = body["status"] as? String
        if (status != "DISPONIBLE" && status != "NO_DISPONIBLE") {
            throw Refused(422, "El estado debe ser DISPONIBLE o NO_DISPONIBLE")
        }
        if (status == "DISPONIBLE" && driver.state != AccountState.APROBADO) {
            throw Refused(403, "Tu cuenta no está habilitada para brindar servicio")
        }
        driver.status = status
        return success(mapOf("status" to status), "Estado actualizado")
    }

    private fun step(driver: Driver, trip: TripRequest, action: String): MockResponse {
        val (from, to) = STEPS[action] ?: throw Refused(404, "Ruta no encontrada")
        if (trip.status != from) {
            throw Refused(409, "La solicitud está en estado ${trip.status}; no se puede $action")
        }
        trip.status = to
        when (to) {
            "ACEPTADA" -> driver.status = "OCUPADO"
            "FINALIZADA" -> {
                trip.completedAt = Instant.now()
                driver.status = "DISPONIBLE"
            }
        }
        return success(mapOf("id" to trip.id, "STATUS_IDENTITY" to trip.status), "Solicitud actualizada")
    }

    private fun requestPayout(driver: Driver): MockResponse {
        if (settlements.any { it.driverId == driver.id && it.tipo == PAYOUT && it.estado == "PENDIENTE" }) {
            throw Refused(422, "Ya tienes una liquidación pendiente")
        }
        val owed = balance(driver)
        if (owed <= 0.0) throw Refused(422, "No tienes saldo a favor para liquidar")
        val settlement = addSettlement(driver, PAYOUT, owed, "LIQ-%04d".format(settlements.size + 1), null)
        return success(settlementJson(settlement), "Liquidación solicitada", code = 201)
    }

    private fun registerDeposit(driver: Driver, body: Map<String, Any?>): MockResponse {
        val reference = (body["referencia"] as? String)?.trim().orEmpty()
        val amount = (body["monto"] as? Number)?.toDouble() ?: throw Refused(422, "El monto es obligatorio")
        if (reference.isEmpty()) throw Refused(422, "La referencia es obligatoria", mapOf("referencia" to listOf("La referencia es obligatoria")))
        if (amount <= 0.0) throw Refused(422, "El monto debe ser mayor a cero", mapOf("monto" to listOf("El monto debe ser mayor a cero")))
        val debt = money(-balance(driver))
        if (debt <= 0.0) throw Refused(422, "No tienes deuda pendiente")
        if (money(amount) > debt) {
            throw Refused(422, "El monto excede tu deuda de S/ %.2f".format(debt), mapOf("monto" to listOf("El monto excede tu deuda")))
        }
        if (settlements.any { it.referencia.equals(reference, ignoreCase = true) }) {
            throw Refused(422, "La referencia ya fue registrada", mapOf("referencia" to listOf("La referencia ya fue registrada")))
        }
        val settlement = addSettlement(driver, DEPOSIT, money(amount), reference, depositDeadline)
        return success(settlementJson(settlement), "Depósito registrado", code = 201)
    }

    // ── State ─────────────────────────────────────────────────────────────────────────────────

    private fun findDriver(email: String): Driver =
        requireNotNull(drivers.find { it.email.equals(email.trim(), ignoreCase = true) }) { "no account $email" }

    private fun activeRequest(driver: Driver): TripRequest? =
        requests.lastOrNull { it.driverId == driver.id && it.status in ACTIVE }

    private fun ownRequest(driver: Driver, id: Int): TripRequest =
        requests.find { it.id == id && it.driverId == driver.id } ?: throw Refused(404, "Solicitud no encontrada")

    private fun newRequest(
        driver: Driver, serviceType: String, origin: Place, destination: Place, rider: Rider,
        paymentMethod: String, fare: Double, createdAt: Instant,
    ): TripRequest {
        require(services.containsKey(serviceType)) { "unknown service $serviceType" }
        require(paymentLabels.containsKey(paymentMethod)) { "unknown payment method $paymentMethod" }
        val request = TripRequest(
            id = requests.size + 1, driverId = driver.id, serviceType = serviceType, origin = origin,
            destination = destination, rider = rider, paymentMethod = paymentMethod, fare = money(fare),
            platformShare = BigDecimal.valueOf(fare).multiply(BigDecimal.valueOf(commission))
                .setScale(2, RoundingMode.HALF_UP).toDouble(),
            distanceKm = money(haversineMeters(origin.lat, origin.lng, destination.lat, destination.lng) / 1000.0),
            createdAt = createdAt, status = "PENDIENTE",
        )
        requests += request
        return request
    }

    private fun addSettlement(driver: Driver, tipo: String, amount: Double, reference: String, deadline: LocalDate?) =
        Settlement(
            id = settlements.size + 1, driverId = driver.id, tipo = tipo, monto = amount, estado = "PENDIENTE",
            referencia = reference, fechaLimite = deadline, fechaPago = null, createdAt = Instant.now(),
        ).also { settlements += it }

    private fun storePhoto(driver: Driver, bytes: ByteArray): String {
        val name = "conductor-${driver.id}-${photos.size + 1}.jpg"
        photos[name] = bytes
        return "http://127.0.0.1:${server.port}/fotos/$name"
    }

    private fun completedInPeriod(driver: Driver): List<TripRequest> {
        val start = periodStart.atStartOfDay(zone).toInstant()
        return requests.filter { it.driverId == driver.id && it.status == "FINALIZADA" && !it.completedAt!!.isBefore(start) }
    }

    /**
     * What the platform owes the driver in the current period (negative: what the driver owes):
     * the driver's share of trips paid to the platform, less the commission of cash trips the
     * driver collected, less payouts asked for, plus deposits made (refused ones don't count).
     */
    private fun balance(driver: Driver): Double {
        val start = periodStart.atStartOfDay(zone).toInstant()
        val trips = completedInPeriod(driver)
        val settled = settlements.filter { it.driverId == driver.id && it.estado != "RECHAZADA" && !it.createdAt.isBefore(start) }
        return money(
            trips.filter { !it.cash }.sumOf { it.driverShare } - trips.filter { it.cash }.sumOf { it.platformShare } -
                settled.filter { it.tipo == PAYOUT }.sumOf { it.monto } + settled.filter { it.tipo == DEPOSIT }.sumOf { it.monto }
        )
    }

    // ── JSON shapes (the DTOs' key names) ─────────────────────────────────────────────────────

    private fun loginData(driver: Driver): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        tokens[token] = driver.id
        return mapOf(
            "token" to token,
            "conductor" to conductor(driver),
            "servicios_autorizados" to authorizedServices(driver),
            "pendiente" to (driver.state == AccountState.PENDIENTE),
        )
    }

    private fun authorizedServices(driver: Driver): List<Any?> =
        vehicleTypes.find { it["identity"] == driver.tipoMovilidad }?.list("servicios") ?: emptyList()

    private fun conductor(driver: Driver): Map<String, Any?> {
        val trips = driver.viajesPrevios + requests.count { it.driverId == driver.id && it.status == "FINALIZADA" }
        return mapOf(
            "KEY_FIREBASE" to "conductor_${driver.id}",
            "NOMBRES" to driver.nombres,
            "APELLIDOS" to driver.apellidos,
            "EMAIL" to driver.email,
            "CELULAR" to driver.celular,
            "DNI" to driver.dni,
            "CIUDAD" to driver.ciudad,
            "TIPO_MOVILIDAD" to driver.tipoMovilidad,
            "PLACA_VEHICULO" to driver.placa,
            "MARCA_VEHICULO" to driver.marca,
            "COLOR_VEHICULO" to driver.color,
            "STATUS" to driver.status,
            "CURRENT_STATUS" to when (driver.state) {
                AccountState.APROBADO -> "BRINDAR_SERVICIO"
                AccountState.PENDIENTE -> "PENDIENTE_APROBACION"
                AccountState.SUSPENDIDO, AccountState.DESHABILITADO -> "NO_BRINDAR_SERVICIO"
            },
            "RANKING" to driver.ranking,
            "foto_url" to driver.fotoUrl,
            "TOTAL_VIAJES" to trips,
            "EVALUACION" to driver.ranking,
            "MINUTOS_EN_LINEA" to driver.minutosEnLinea,
            "TIEMPO_EN_LINEA_DISPLAY" to "${driver.minutosEnLinea / 60}h ${driver.minutosEnLinea % 60}m",
            "IS_SUSPENDIDO" to (driver.state == AccountState.SUSPENDIDO),
            "IS_ACTIVE" to (driver.state == AccountState.APROBADO),
            "SERVICIOS_AUTORIZADOS" to authorizedServices(driver),
        )
    }

    private fun cobros(trip: TripRequest): Map<String, Any?> = mapOf(
        "tipo_servicio" to trip.serviceType,
        "cobrar_cliente" to trip.fare,
        "driver_recibe" to trip.driverShare,
        "gartarex_recibe" to trip.platformShare,
        "entregar_gartarex" to if (trip.cash) trip.platformShare else 0.0,
        "moneda" to "PEN",
    )

    private fun activeRequestJson(trip: TripRequest): Map<String, Any?> = mapOf(
        "id" to trip.id,
        "STATUS_IDENTITY" to trip.status,
        "TYPE_SERVICIO" to trip.serviceType,
        "LUGAR_INICIO" to trip.origin.name,
        "LUGAR_DESTINO" to trip.destination.name,
        "LAT_INICIO" to trip.origin.lat,
        "LNG_INICIO" to trip.origin.lng,
        "LAT_DESTINO" to trip.destination.lat,
        "LNG_DESTINO" to trip.destination.lng,
        "COBRO_TOTAL" to trip.fare,
        "DRIVER_TOTAL" to trip.driverShare,
        "pasajero" to mapOf("NOMBRES" to trip.rider.nombres, "APELLIDOS" to trip.rider.apellidos, "PHONE" to trip.rider.phone),
        "cobros" to cobros(trip),
    )

    private fun billing(driver: Driver): Map<String, Any?> {
        val trips = completedInPeriod(driver).sortedByDescending { it.completedAt }
        val balance = balance(driver)
        return mapOf(
            "TOTAL_PAY_GARTAREX" to money(trips.sumOf { it.platformShare }),
            "TOTAL_PAY_DRIVER" to money(trips.sumOf { it.driverShare }),
            "DATE_START_INVOICE" to periodStart.toString(),
            "COUNT_SOLICITUDES" to trips.size,
            "SALDO_DEBES_GARTAREX" to if (balance < 0) -balance else 0.0,
            "SALDO_GARTAREX_TE_DEBE" to if (balance > 0) balance else 0.0,
            "FECHA_LIMITE_DEPOSITO" to depositDeadline.toString(),
            "items" to trips.map { trip ->
                mapOf(
                    "id" to trip.id,
                    "LUGAR_INICIO" to trip.origin.name,
                    "LUGAR_DESTINO" to trip.destination.name,
                    "DRIVER_TOTAL" to trip.driverShare,
                    "COBRO_TOTAL" to trip.fare,
                    "GARTAREX_TOTAL" to trip.platformShare,
                    "TYPE_SERVICIO" to trip.serviceType,
                    "STATUS_IDENTITY" to trip.status,
                    "METODO_PAGO" to trip.paymentMethod,
                    "METODO_PAGO_LABEL" to paymentLabels[trip.paymentMethod],
                    "IS_FINISHED" to true,
                    "service_meta" to services.obj(trip.serviceType).filterKeys { it in setOf("label", "emoji", "color_hex") },
                    "fecha_display" to DISPLAY.format(trip.completedAt!!.atZone(zone)),
                    "created_at" to TIMESTAMP.format(trip.createdAt.atZone(zone)),
                    "cobros" to cobros(trip),
                )
            },
        )
    }

    private fun earnings(driver: Driver): Map<String, Any?> {
        val today = LocalDate.now(zone)
        fun period(from: LocalDate): Map<String, Any?> {
            val start = from.atStartOfDay(zone).toInstant()
            val trips = requests.filter { it.driverId == driver.id && it.status == "FINALIZADA" && !it.completedAt!!.isBefore(start) }
            return mapOf(
                "ganancia" to money(trips.sumOf { it.driverShare }),
                "viajes" to trips.size,
                "desglose" to trips.groupBy { it.serviceType }.mapValues { (_, list) ->
                    mapOf("total" to money(list.sumOf { it.driverShare }), "viajes" to list.size)
                },
            )
        }
        return mapOf(
            "hoy" to period(today),
            "semana" to period(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))),
            "mes" to period(today.withDayOfMonth(1)),
        )
    }

    private fun settlementJson(s: Settlement): Map<String, Any?> = mapOf(
        "id" to s.id,
        "tipo" to s.tipo,
        "monto" to s.monto,
        "estado" to s.estado,
        "referencia" to s.referencia,
        "fecha_limite" to s.fechaLimite?.toString(),
        "fecha_pago" to s.fechaPago?.let { TIMESTAMP.format(it.atZone(zone)) },
        "created_at" to TIMESTAMP.format(s.createdAt.atZone(zone)),
    )

    private fun position(body: Map<String, Any?>): Position {
        val lat = (body["lat"] as? Number)?.toDouble()
        val lng = (body["lng"] as? Number)?.toDouble()
        if (lat == null || lng == null) throw Refused(422, "lat y lng son obligatorios")
        return Position(lat, lng, (body["accuracy"] as? Number)?.toDouble())
    }

    private fun place(p: Map<String, Any?>) = Place(p.str("nombre"), p.num("lat"), p.num("lng"))

    private fun multipart(request: RecordedRequest): Map<String, Pair<String?, ByteArray>> {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw Refused(400, "Se esperaba multipart/form-data")
        val parts = linkedMapOf<String, Pair<String?, ByteArray>>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts[name] = file to part.body.readByteArray()
            }
        }
        return parts
    }

    private fun success(data: Any?, message: String? = null, code: Int = 200) =
        json(code, mapOf("success" to true, "data" to data, "message" to message))

    private fun failure(code: Int, message: String, errors: Map<String, List<String>>?) =
        json(code, mapOf("success" to false, "message" to message, "errors" to errors))

    private fun json(code: Int, body: Any) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(Json.write(body))

    private companion object {
        val ACTIVE = setOf("PENDIENTE", "ACEPTADA", "EN_CAMINO_RECOJO", "RECOGIDO", "EN_CURSO")
        /** Each step the driver can take: from the state it needs to the state it leads to. */
        val STEPS = mapOf(
            "aceptar" to ("PENDIENTE" to "ACEPTADA"),
            "rechazar" to ("PENDIENTE" to "RECHAZADA"),
            "en-camino-recojo" to ("ACEPTADA" to "EN_CAMINO_RECOJO"),
            "recogido" to ("EN_CAMINO_RECOJO" to "RECOGIDO"),
            "iniciar" to ("RECOGIDO" to "EN_CURSO"),
            "completar" to ("EN_CURSO" to "FINALIZADA"),
        )
        const val PAYOUT = "GARTAREX_A_CONDUCTOR"
        const val DEPOSIT = "CONDUCTOR_A_GARTAREX"
        val DISPLAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM HH:mm")
        val TIMESTAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
