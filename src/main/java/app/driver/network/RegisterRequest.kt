package app.driver.network

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
// Aliased, so that String.toRequestBody() below is this package's plain-text one (StringBodies.kt).
import okhttp3.RequestBody.Companion.toRequestBody as toMediaBody
import pe.gartarex.driver.data.remote.ApiService

/** What a new driver signs up with; [foto] is the driver's photo as JPEG. */
class RegisterRequest(
    val name: String,
    val apellidoPaterno: String,
    val apellidoMaterno: String,
    val email: String,
    val password: String,
    val phone: String,
    val dni: String,
    val placaMoto: String,
    val tipoMovilidad: String,
    val foto: ByteArray,
)

/**
 * Sends [request] as the multipart form of the register endpoint: one text part per field, the two
 * surnames joined in "apellidos", and the photo as the "foto" part.
 */
internal suspend fun ApiService.register(request: RegisterRequest) = register(
    nombres = request.name.toRequestBody(),
    apellidos = "${request.apellidoPaterno} ${request.apellidoMaterno}".trim().toRequestBody(),
    email = request.email.toRequestBody(),
    password = request.password.toRequestBody(),
    celular = request.phone.toRequestBody(),
    dni = request.dni.toRequestBody(),
    tipoMovilidad = request.tipoMovilidad.toRequestBody(),
    placa = request.placaMoto.toRequestBody(),
    foto = MultipartBody.Part.createFormData(
        "foto",
        "foto_conductor.jpg",
        request.foto.toMediaBody("image/jpeg".toMediaType()),
    ),
)
