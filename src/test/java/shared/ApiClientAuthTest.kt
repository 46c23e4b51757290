package shared

import app.accounts.EmailAccount
import app.auth2.AccessTokenType
import app.auth2.AuthResult
import app.auth2.SetSession
import authserver.AuthServerStandIn
import dto.JsonProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import logging.Logger
import mapping.AuthResultMapper
import model.EmailLoginRequest
import network.AppIdProvider
import network.AuthToken
import network.Authorization
import network.HeaderInterceptor
import network.HttpError
import network.KtorProvider
import network.NotConfiguredError
import network.Success
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import otp.Email

class ApiClientAuthTest {
    private val server = AuthServerStandIn()
    private val json = JsonProvider()
    private val httpClient = HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) { json(json.json) }
        install(Resources)
        defaultRequest {
            url(server.baseUrl)
            contentType(ContentType.Application.Json)
        }
    }

    /** The SDK transport as ApiClient reads it: the app id, the Ktor client and the auth header. */
    private fun transport(appId: String) = object : HeaderInterceptor {
        override val config = AppIdProvider { appId }
        override val clientHolder = KtorProvider(httpClient)
        override suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken) {
            if (auth is Authorization) request.headers.append(HttpHeaders.Authorization, "Bearer ${auth.accessToken}")
        }
    }

    private fun apiClient(appId: String) = ApiClient(transport(appId), Logger(), json, AuthResultMapper(Logger()))

    @After
    fun tearDown() {
        httpClient.close()
        server.close()
    }

    @Test
    fun requestOtpThenAuthenticateSignsTheUserIn() = runBlocking {
        val api = apiClient("test-app")

        assertEquals(Success(Unit), api.requestOtp(Email("ann@example.com")))
        val code = server.codeFor("ann@example.com")!!

        val result = api.authenticate(EmailLoginRequest("ann@example.com", code))

        val auth = (result as Success<*>).value as AuthResult
        assertEquals(AccessTokenType.EMAIL, auth.authMethod)
        assertEquals(listOf(EmailAccount("ann@example.com")), auth.user!!.linkedAccounts)
        val tokens = (auth.update as SetSession).tokens
        assertTrue(tokens.accessToken.isNotEmpty() && tokens.refreshToken.isNotEmpty())
    }

    @Test
    fun wrongCodeGivesTheServersHttpError() = runBlocking {
        val api = apiClient("test-app")
        api.requestOtp(Email("bob@example.com"))

        val result = api.authenticate(EmailLoginRequest("bob@example.com", "000000"))

        val error = result as HttpError
        assertEquals(401, error.code)
        assertEquals("Invalid code", error.humanReadableMessage)
    }

    @Test
    fun blankAppIdIsNotConfiguredAndSendsNothing() = runBlocking {
        val api = apiClient("")

        assertSame(NotConfiguredError, api.requestOtp(Email("cid@example.com")))
        assertSame(NotConfiguredError, api.authenticate(EmailLoginRequest("cid@example.com", "123456")))
        assertTrue(server.calls.isEmpty())
    }
}
