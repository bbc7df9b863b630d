/*
 * Turns AppAuth's callback-based discovery fetch into a suspend call. It also holds the
 * error-mapping and monitoring helpers, which are handed to the callback along with the
 * continuation. IdentityTest shows a successful fetch resuming with the parsed endpoints. A
 * refused connection resumes with NETWORK_ERROR, and that error is logged under "Monitoring".
 */
package com.fenvevo.identity.auth.data.network

import android.net.Uri
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * Defaults to AppAuth's own connection builder. Tests pass one that opens plain http connections
 * to a local server.
 */
class ConfigurationClient(private val connectionBuilder: ConnectionBuilder = DefaultConnectionBuilder.INSTANCE) {
    internal val authErrorHelper = AuthErrorHelper()
    internal val monitoringHelper = MonitoringHelper()

    /** Fetches the issuer's discovery document through AppAuth. */
    suspend fun fetchConfiguration(issuer: Uri): AuthorizationServiceConfiguration = suspendCoroutine {
        // The continuation and this client both go to ConfigurationRetrieveCallback, so the
        // callback can resume the caller and reach the two helpers.
        AuthorizationServiceConfiguration.fetchFromIssuer(issuer, ConfigurationRetrieveCallback(it, this), connectionBuilder)
    }
}

class AuthErrorHelper {
    /**
     * A null exception becomes INVALID_DISCOVERY_DOCUMENT, so the caller always gets a Throwable
     * to fail with.
     */
    fun getLoginFlowErrorFromException(ex: AuthorizationException?): Throwable =
        ex ?: AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT
}

class MonitoringHelper {
    fun logFailedGetDiscoveryConfig(ex: AuthorizationException?) {
        // Logs a warning with the exception attached. With a null exception, only the message is
        // logged.
        android.util.Log.w("Monitoring", "Failed to get discovery configuration", ex)
    }
}
