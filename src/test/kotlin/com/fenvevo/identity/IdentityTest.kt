/*
 * Runs ConfigurationClient and AppAuthTokenProvider through the real AppAuth library. The tests
 * cover discovery from a local HTTP server, discovery failure on a closed port, and fresh-token
 * requests for an unexpired and an expired token. await drives coroutines whose AppAuth callbacks
 * arrive through the Robolectric main looper.
 */
package com.fenvevo.identity

import android.net.Uri
import android.os.Looper
import com.alrolio.AppTest
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.token.AppAuthTokenProvider
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.ConnectionBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** ConfigurationClient and AppAuthTokenProvider through the real AppAuth. */
class IdentityTest : AppTest() {
    /**
     * Opens a plain HttpURLConnection for any URI, so the local http server can be reached.
     */
    private val http = ConnectionBuilder { URL(it.toString()).openConnection() as HttpURLConnection }

    /** Runs [block] while the main looper delivers AppAuth's callbacks. */
    private fun <T> await(block: suspend () -> T): Result<T> {
        var result: Result<T>? = null
        // Starts the block with no dispatcher. The continuation stores the Result whenever AppAuth
        // resumes it.
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        // Runs at most 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in
        // all. Each round first returns the result if one has arrived.
        repeat(500) {
            result?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("AppAuth did not call back")
    }

    @Test
    fun discoveryConfigurationFromIssuer() {
        // Port 0 lets the system pick a free port, and the issuer URL is built from the port
        // chosen.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val issuer = "http://127.0.0.1:${server.address.port}"
        // Serves a discovery document at the well-known path AppAuth appends to the issuer. Its
        // endpoints sit under the same issuer.
        server.createContext("/.well-known/openid-configuration") {
            val body = """{"issuer":"$issuer","authorization_endpoint":"$issuer/auth","token_endpoint":"$issuer/token",
                "jwks_uri":"$issuer/jwks","response_types_supported":["code"],"subject_types_supported":["public"],
                "id_token_signing_alg_values_supported":["RS256"]}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        try {
            val config = await { ConfigurationClient(http).fetchConfiguration(Uri.parse(issuer)) }.getOrThrow()
            assertEquals(Uri.parse("$issuer/auth"), config.authorizationEndpoint)
            assertEquals(Uri.parse("$issuer/token"), config.tokenEndpoint)
        } finally {
            // stop(0) ends at once, and it runs even when the assertions fail.
            server.stop(0)
        }
    }

    @Test
    fun discoveryFailureIsLoginErrorAndMonitored() {
        // A port is bound and released, so it is free but closed and the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        val error = await { ConfigurationClient(http).fetchConfiguration(Uri.parse("http://127.0.0.1:$port")) }.exceptionOrNull()
        assertEquals(AuthorizationException.GeneralErrors.NETWORK_ERROR, error)
        // The exact error object returned is the one logged once under "Monitoring".
        assertSame(error, ShadowLog.getLogsForTag("Monitoring").single().throwable)
    }

    private fun provider(expiresAt: Long): AppAuthTokenProvider {
        // Builds an AuthState from a token response with access token "token-1" that expires at
        // expiresAt milliseconds. There is no refresh token.
        val config = AuthorizationServiceConfiguration(Uri.parse("https://127.0.0.1/auth"), Uri.parse("https://127.0.0.1/token"))
        val request = TokenRequest.Builder(config, "client").setGrantType("client_credentials").build()
        val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken("token-1").setAccessTokenExpirationTime(expiresAt).build()
        return AppAuthTokenProvider(AuthState().apply { update(response, null) }, AuthorizationService(app))
    }

    @Test
    fun unexpiredTokenIsReturned() {
        // Long.MAX_VALUE never expires, so "token-1" comes back. runBlocking suffices because no
        // looper callback is needed.
        assertEquals(Result.success("token-1"), runBlocking { provider(Long.MAX_VALUE).getFreshAccessToken() })
    }

    @Test
    fun expiredTokenWithoutRefreshTokenFailsAndIsTracked() {
        // Expiry at 1 ms is long past. With no refresh token, the call fails with CLIENT_ERROR.
        val error = runBlocking { provider(1).getFreshAccessToken() }.exceptionOrNull()
        assertEquals(AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR, error)
        // The same error object is logged with its throwable under "CrashTracker".
        assertSame(error, ShadowLog.getLogsForTag("CrashTracker").single { it.throwable != null }.throwable)
    }
}
