/*
 * Declares the Retrofit contract a driver client uses against its backend, covering sign-in and
 * registration, profile and vehicle edits, trip steps, GPS reporting, billing, settlements,
 * cancellation and notifications. Retrofit builds the implementation from the annotations, so each
 * method's verb, relative path, query, path and body annotations fully define the HTTP request it
 * sends. The suspend methods return Response, so a non-2xx status comes back as a value for the
 * caller to inspect rather than as a thrown exception, while network failures still throw. The
 * location calls return a raw Call instead, which sends nothing until it is executed or enqueued.
 */
package pe.gartarex.driver.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pe.gartarex.driver.data.remote.dto.ActualizarDatosRequest
import pe.gartarex.driver.data.remote.dto.ActualizarVehiculoRequest
import pe.gartarex.driver.data.remote.dto.ApiListResponse
import pe.gartarex.driver.data.remote.dto.ApiResponse
import pe.gartarex.driver.data.remote.dto.BatchLocationRequest
import pe.gartarex.driver.data.remote.dto.BillingHistoryDto
import pe.gartarex.driver.data.remote.dto.BreadcrumbRequest
import pe.gartarex.driver.data.remote.dto.CalificacionDto
import pe.gartarex.driver.data.remote.dto.CalificarRequest
import pe.gartarex.driver.data.remote.dto.CambiarPasswordRequest
import pe.gartarex.driver.data.remote.dto.CancelPreviewDto
import pe.gartarex.driver.data.remote.dto.CancelRestriccionesDto
import pe.gartarex.driver.data.remote.dto.CancelarRequest
import pe.gartarex.driver.data.remote.dto.CiudadDto
import pe.gartarex.driver.data.remote.dto.ConductorDto
import pe.gartarex.driver.data.remote.dto.ConfigData
import pe.gartarex.driver.data.remote.dto.DepositoRequest
import pe.gartarex.driver.data.remote.dto.DocumentoDto
import pe.gartarex.driver.data.remote.dto.DocumentoUploadResponse
import pe.gartarex.driver.data.remote.dto.EliminarCuentaRequest
import pe.gartarex.driver.data.remote.dto.FacturacionData
import pe.gartarex.driver.data.remote.dto.FcmTokenRequest
import pe.gartarex.driver.data.remote.dto.FotoResponse
import pe.gartarex.driver.data.remote.dto.GananciasData
import pe.gartarex.driver.data.remote.dto.LiquidacionDto
import pe.gartarex.driver.data.remote.dto.LocationPoint
import pe.gartarex.driver.data.remote.dto.LoginData
import pe.gartarex.driver.data.remote.dto.LoginRequest
import pe.gartarex.driver.data.remote.dto.MetodoPagoDto
import pe.gartarex.driver.data.remote.dto.MetricasData
import pe.gartarex.driver.data.remote.dto.MotivoCancelacionDto
import pe.gartarex.driver.data.remote.dto.NotificacionDto
import pe.gartarex.driver.data.remote.dto.OnboardingData
import pe.gartarex.driver.data.remote.dto.RefreshTokenData
import pe.gartarex.driver.data.remote.dto.ServiciosData
import pe.gartarex.driver.data.remote.dto.SolicitudActivaDto
import pe.gartarex.driver.data.remote.dto.SolicitudDetalleDto
import pe.gartarex.driver.data.remote.dto.StatusRequest
import pe.gartarex.driver.data.remote.dto.TipoMovilidadDto
import pe.gartarex.driver.data.remote.dto.UbicacionRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's path instead of
 * replacing it; a base URL without a trailing slash would lose its last segment.
 */
interface ApiService {

    // ── Auth ────────────────────────────────────────────────────────────────
    @POST("auth/conductor/login")
    suspend fun login(@Body body: LoginRequest): Response<ApiResponse<LoginData>>

    /**
     * Sends no body and no parameters; the payload type Any means the caller gets an untyped value
     * and should not expect a model here.
     */
    @POST("conductor/logout")
    suspend fun logout(): Response<ApiResponse<Any>>

    /**
     * The map is serialized by the configured converter with its keys as field names, so a
     * misspelled key is sent as written with no compile-time check.
     */
    @POST("conductor/recuperar-password")
    suspend fun forgotPassword(@Body body: Map<String, String>): Response<ApiResponse<Any>>

    /**
     * Takes no arguments and returns RefreshTokenData, a different model from the LoginData that
     * login returns.
     */
    @POST("auth/conductor/refresh-token")
    suspend fun refreshToken(): Response<ApiResponse<RefreshTokenData>>

    @Multipart
    @POST("auth/conductor/registro")
    suspend fun register(
        @Part("nombres")         nombres:        RequestBody,
        @Part("apellidos")       apellidos:      RequestBody,
        @Part("email")           email:          RequestBody,
        @Part("password")        password:       RequestBody,
        @Part("celular")         celular:        RequestBody,
        @Part("dni")             dni:            RequestBody,
        @Part("tipo_movilidad")  tipoMovilidad:  RequestBody,
        @Part("placa_vehiculo")  placa:          RequestBody,
        @Part foto:                              MultipartBody.Part
    ): Response<ApiResponse<LoginData>>

    // Cambiar password del conductor
    @PUT("conductor/cambiar-password")
    suspend fun cambiarPassword(@Body body: CambiarPasswordRequest): Response<ApiResponse<Any>>

    // Eliminar cuenta
    @HTTP(method = "DELETE", path = "conductor/cuenta", hasBody = true)
    suspend fun eliminarCuenta(@Body body: EliminarCuentaRequest): Response<ApiResponse<Any>>

    // ── Conductor: estado y perfil ──────────────────────────────────────────
    @PUT("conductor/status")
    suspend fun changeStatus(@Body body: StatusRequest): Response<ApiResponse<Any>>

    /**
     * PUT with the full token in the body, so sending the same token again repeats the same
     * request.
     */
    @PUT("conductor/fcm-token")
    suspend fun setFcmToken(@Body body: FcmTokenRequest): Response<ApiResponse<Any>>

    /**
     * Like register, the unnamed part must carry its own field name and filename inside the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("conductor/foto")
    suspend fun uploadPhoto(@Part foto: MultipartBody.Part): Response<ApiResponse<FotoResponse>>

    /**
     * Returns the profile as ConductorDto inside the ApiResponse envelope.
     */
    @GET("conductor/perfil")
    suspend fun getProfile(): Response<ApiResponse<ConductorDto>>

    // Actualizar datos personales del conductor
    @PUT("conductor/datos")
    suspend fun updateDatos(@Body body: ActualizarDatosRequest): Response<ApiResponse<Any>>

    // Actualizar datos del vehículo
    @PUT("conductor/vehiculo")
    suspend fun updateVehiculo(@Body body: ActualizarVehiculoRequest): Response<ApiResponse<Any>>

    // ── Conductor: datos ────────────────────────────────────────────────────
    @GET("conductor/config")
    suspend fun getConfig(): Response<ApiResponse<ConfigData>>

    /**
     * Earnings come back as one GananciasData object, not a list.
     */
    @GET("conductor/ganancias")
    suspend fun getGanancias(): Response<ApiResponse<GananciasData>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so getHistorial(perPage = 20)
     * requests conductor/historial?per_page=20 alone. The dates are plain strings with no format
     * check, and the Any payload leaves the caller to read the structure itself.
     */
    @GET("conductor/historial")
    suspend fun getHistorial(
        @Query("per_page") perPage: Int? = null,
        @Query("tipo") tipo: String? = null,
        @Query("status") status: String? = null,
        @Query("fecha_desde") fechaDesde: String? = null,
        @Query("fecha_hasta") fechaHasta: String? = null
    ): Response<ApiResponse<Any>>

    /**
     * Typed as a single SolicitudActivaDto rather than a list.
     */
    @GET("conductor/solicitud-activa")
    suspend fun getSolicitudActiva(): Response<ApiResponse<SolicitudActivaDto>>

    /**
     * Metrics come back as one MetricasData object.
     */
    @GET("conductor/metricas")
    suspend fun getMetricas(): Response<ApiResponse<MetricasData>>

    /**
     * Ratings are returned as a list inside ApiResponse.
     */
    @GET("conductor/calificaciones")
    suspend fun getCalificaciones(): Response<ApiResponse<List<CalificacionDto>>>

    // Calificar a un pasajero de un servicio.
    @POST("solicitudes/{id}/calificar")
    suspend fun calificarPasajero(
        @Path("id") id: Int,
        @Body body: CalificarRequest
    ): Response<ApiResponse<Any>>

    /**
     * The list mirrors what uploadDocumento posts to the same path.
     */
    @GET("conductor/documentos")
    suspend fun getDocumentos(): Response<ApiResponse<List<DocumentoDto>>>

    // Detalle de un viaje.
    @GET("solicitudes/{id}")
    suspend fun getSolicitud(@Path("id") id: Int): Response<ApiResponse<SolicitudDetalleDto>>

    // Ruta GPS de un viaje.
    @GET("solicitudes/{id}/ruta")
    suspend fun getRutaSolicitud(@Path("id") id: Int): Response<ApiResponse<List<LocationPoint>>>

    /**
     * The tipo part names which document the file is for; like the other uploads, the file part
     * carries its own field name and filename.
     */
    @Multipart
    @POST("conductor/documentos")
    suspend fun uploadDocumento(
        @Part("tipo") tipo: RequestBody,
        @Part foto: MultipartBody.Part
    ): Response<ApiResponse<DocumentoUploadResponse>>

    // ── Conductor: ubicación ────────────────────────────────────────────────
    // Llamadas no suspendidas: devuelven Call con el cuerpo crudo
    @POST("conductor/ubicacion")
    fun sendLocation(@Body body: UbicacionRequest): Call<okhttp3.ResponseBody>

    /**
     * Unlike sendLocation, this is a suspend call with a typed envelope, so a whole batch of
     * points goes in one request the caller can await.
     */
    @POST("conductor/ubicacion/batch")
    suspend fun sendLocationBatch(@Body body: BatchLocationRequest): Response<ApiResponse<Any>>

    /**
     * Same body as sendLocation but scoped to one trip by the path id. A Call can be executed only
     * once; sending again needs clone(). The raw ResponseBody should be closed so its connection
     * is released.
     */
    @POST("solicitudes/{id}/ubicacion")
    fun updateTripLocation(
        @Path("id") id: Int,
        @Body body: UbicacionRequest
    ): Call<okhttp3.ResponseBody>

    // Envía un punto GPS del servicio asignado.
    @POST("solicitudes/{id}/breadcrumb")
    fun sendBreadcrumb(
        @Path("id") id: Int,
        @Body body: BreadcrumbRequest
    ): Call<okhttp3.ResponseBody>

    // ── Conductor: solicitudes / viaje ──────────────────────────────────────
    @POST("solicitudes/{id}/aceptar")
    suspend fun acceptSolicitud(@Path("id") id: Int): Response<ApiResponse<Any>>

    /**
     * No body; the path id alone selects the request being rejected.
     */
    @POST("solicitudes/{id}/rechazar")
    suspend fun rejectSolicitud(@Path("id") id: Int): Response<ApiResponse<Any>>

    /**
     * No body; like the other step endpoints, only the id travels.
     */
    @POST("solicitudes/{id}/iniciar")
    suspend fun iniciarViaje(@Path("id") id: Int): Response<ApiResponse<Any>>

    // El driver marca cada paso del servicio.
    @POST("solicitudes/{id}/en-camino-recojo") // Estoy camino al recojo
    suspend fun enCaminoRecojo(@Path("id") id: Int): Response<ApiResponse<Any>>
    /**
     * All three step calls send only the path id, so the backend, not the client, decides whether
     * the step applies.
     */
    @POST("solicitudes/{id}/recogido")         // Ya recogí al pasajero
    suspend fun marcarRecogido(@Path("id") id: Int): Response<ApiResponse<Any>>
    @POST("solicitudes/{id}/completar")        // Servicio completado correctamente
    suspend fun completarServicio(@Path("id") id: Int): Response<ApiResponse<Any>>

    /**
     * CancelarRequest carries the cancellation details; the reasons, restrictions and preview
     * endpoints below return data a caller can show before this call.
     */
    @POST("solicitudes/{id}/cancelar")
    suspend fun cancelarSolicitud(
        @Path("id") id: Int,
        @Body body: CancelarRequest
    ): Response<ApiResponse<Any>>

    // ── Conductor: servicios ────────────────────────────────────────────────
    @GET("conductor/servicios")
    suspend fun getServicios(): Response<ApiResponse<ServiciosData>>

    // ── Conductor: facturación ──────────────────────────────────────────────
    @GET("conductor/facturacion")
    suspend fun getFacturacion(): Response<ApiResponse<FacturacionData>>

    // Historial de facturación, paginado.
    @GET("conductor/facturacion/historial")
    suspend fun getFacturacionHistorial(@Query("page") page: Int? = null): Response<ApiResponse<BillingHistoryDto>>

    /**
     * Sits outside the conductor/ prefix, like the public endpoints further down.
     */
    @GET("metodos-pago")
    suspend fun getMetodosPago(): Response<ApiResponse<List<MetodoPagoDto>>>

    /**
     * Returns the list of settlements; solicitarLiquidacion and registrarDeposito below act on the
     * same area.
     */
    @GET("conductor/liquidaciones")
    suspend fun getLiquidaciones(): Response<ApiResponse<List<LiquidacionDto>>>

    /**
     * Takes no body, so the request carries nothing beyond the call itself.
     */
    @POST("conductor/liquidacion/solicitar")
    suspend fun solicitarLiquidacion(): Response<ApiResponse<Any>>

    /**
     * The deposit details travel in DepositoRequest.
     */
    @POST("conductor/liquidacion/deposito")
    suspend fun registrarDeposito(@Body body: DepositoRequest): Response<ApiResponse<Any>>

    // ── Conductor: onboarding / zonas ───────────────────────────────────────
    @GET("conductor/onboarding")
    suspend fun getOnboarding(): Response<ApiResponse<OnboardingData>>

    /**
     * Returns the raw ResponseBody with no ApiResponse envelope and no model, so the caller must
     * parse the bytes itself.
     */
    @GET("zonas-cobertura")
    suspend fun getZonasCobertura(): Response<ResponseBody>

    // ── Públicos ────────────────────────────────────────────────────────────
    @GET("tipos-movilidad")
    suspend fun getTiposMovilidad(): Response<ApiResponse<List<TipoMovilidadDto>>>

    /**
     * Cities come back as a list; detectarCiudad returns a single CiudadDto.
     */
    @GET("ciudades")
    suspend fun getCiudades(): Response<ApiResponse<List<CiudadDto>>>

    /**
     * The doubles are written with their string form, so -12.05 becomes lat=-12.05, and very small
     * magnitudes take the exponent form such as 1.0E-4.
     */
    @GET("detectar-ciudad")
    suspend fun detectarCiudad(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<ApiResponse<CiudadDto>>

    // ── Motivos de cancelación ──────────────────────────────────────────────
    @GET("cancelaciones/motivos")
    suspend fun getMotivosCancelacion(
        @Query("actor") actor: String? = null
    ): Response<ApiResponse<List<MotivoCancelacionDto>>>

    // ── Restricciones de cancelación ────────────────────────────────────────
    @GET("cancelaciones/restricciones")
    suspend fun getRestriccionesCancelacion(): Response<ApiResponse<CancelRestriccionesDto>>

    // ── Preview antes de cancelar ───────────────────────────────────────────
    @GET("solicitudes/{id}/cancelar/preview")
    suspend fun getCancelPreview(@Path("id") id: Int): Response<ApiResponse<CancelPreviewDto>>

    // ── Conductor: notificaciones ───────────────────────────────────────────
    @GET("conductor/notificaciones")
    suspend fun getNotificaciones(): Response<ApiListResponse<NotificacionDto>>

    // Marca una notificación como leída.
    @PUT("conductor/notificaciones/{id}/leer")
    suspend fun marcarNotificacionLeida(@Path("id") id: Int): Response<ApiResponse<Any>>

}
