/*
 * Bridges AppAuth's callback-style discovery fetch to a suspended coroutine. A non-null
 * configuration resumes it normally. Otherwise it resumes with a login-flow error built from the
 * exception and records the failure through the client's monitoring helper.
 */
package com.fenvevo.identity.auth.data.network

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback

internal class ConfigurationRetrieveCallback(
    private val continuation: Continuation<AuthorizationServiceConfiguration>,
    private val client: ConfigurationClient,
) : RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?,
    ) {
        if (serviceConfiguration != null) {
            continuation.resume(serviceConfiguration)
        } else {
            // This branch runs whenever the configuration is null, even if ex is also null, so the
            // helper must handle a null exception.
            val loginError = client.authErrorHelper.getLoginFlowErrorFromException(ex)
            continuation.resumeWithException(loginError)
            client.monitoringHelper.logFailedGetDiscoveryConfig(ex)
        }
    }
}
