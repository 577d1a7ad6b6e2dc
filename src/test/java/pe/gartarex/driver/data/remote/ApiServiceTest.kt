/*
 * Checks the Retrofit ApiService and its Moshi DTOs against a local MockWebServer, with no Android
 * runtime. The base URL is the server's /api/v1/, so request paths are checked under it. Queued
 * responses are served in call order: the first login gets the success body and the second gets
 * the 401. The billing test uses the same Moshi instance directly to check default values and null
 * handling.
 */
package pe.gartarex.driver.data.remote

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pe.gartarex.driver.data.remote.dto.FacturacionData
import pe.gartarex.driver.data.remote.dto.LoginRequest
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceTest {
    private val server = MockWebServer()
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    /**
     * server.url() starts the server when the test object is built; each test instance shuts its
     * own server down in stop.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/api/v1/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        .build()
        .create(ApiService::class.java)

    @After fun stop() = server.shutdown()

    @Test fun loginReadsTheTokenAndTheDriverAndAnErrorReplyKeepsItsMessage() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"success":true,"message":"ok","data":{"token":"t-1",
            "conductor":{"NOMBRES":"Ana","RANKING":4.5,"TOTAL_VIAJES":12,"IS_ACTIVE":true},"pendiente":false}}"""))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"success":false,"message":"Credenciales incorrectas"}"""))

        val ok = api.login(LoginRequest("ana@example.com", "secreto"))
        // Takes the first recorded request, the one login sent; its body shows LoginRequest
        // serialised with email then password.
        val sent = server.takeRequest()
        assertEquals("/api/v1/auth/conductor/login", sent.path)
        assertEquals("""{"email":"ana@example.com","password":"secreto"}""", sent.body.readUtf8())
        // Upper-case JSON keys map to the DTO properties, so NOMBRES becomes nombres and
        // TOTAL_VIAJES becomes totalViajes.
        val data = ok.body()!!.data!!
        assertEquals("t-1", data.token)
        assertEquals("Ana", data.conductor.nombres)
        // A delta of 0.0 makes this an exact comparison.
        assertEquals(4.5, data.conductor.ranking!!, 0.0)
        assertEquals(12, data.conductor.totalViajes)

        // Because login returns a Response, a 401 does not throw. The raw server body is read from
        // errorBody instead of body.
        val refused = api.login(LoginRequest("ana@example.com", "mala"))
        assertFalse(refused.isSuccessful)
        assertEquals(401, refused.code())
        assertTrue(refused.errorBody()!!.string().contains("Credenciales incorrectas"))
    }

    @Test fun billingKeepsDefaultsForMissingKeysAndRefusesANullItemList() {
        val adapter = moshi.adapter(FacturacionData::class.java)
        // Keys absent from the JSON take the constructor defaults, so items is an empty list and
        // only the two given fields differ from a default instance.
        val partial = adapter.fromJson("""{"COUNT_SOLICITUDES":3,"SALDO_DEBES_GARTAREX":7.5}""")!!
        assertEquals(FacturacionData(countSolicitudes = 3, saldoDebesGartarex = 7.5), partial)
        assertEquals(emptyList<Any>(), partial.items)
        try {
            // An explicit null for the non-null items property throws JsonDataException naming the
            // property. The AssertionError below is not that type, so it is not caught.
            adapter.fromJson("""{"items":null}""")
            throw AssertionError("null items parsed")
        } catch (expected: JsonDataException) {
            assertTrue(expected.message!!.contains("items"))
        }
    }
}
