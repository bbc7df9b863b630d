/*
 * Wraps AppAuth's performActionWithFreshTokens in a cancellable suspend call that resumes with a
 * Result. The result holds either the access token or the error. TokenRefreshCallback receives
 * this provider and the continuation.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.CrashTracker
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

class AppAuthTokenProvider(private val authState: AuthState, private val authService: AuthorizationService) {
    /**
     * Exposed on the instance so that the callback, which receives this provider, can reach
     * CrashTracker.
     */
    val crashTracker = CrashTracker

    /** The access token, refreshed first when AppAuth finds it expired. */
    suspend fun getFreshAccessToken(): Result<String?> = suspendCancellableCoroutine {
        // IdentityTest shows two cases. An unexpired token returns as "token-1". An expired token
        // with no refresh token fails with CLIENT_ERROR, and that error is also logged under
        // "CrashTracker".
        authState.performActionWithFreshTokens(authService, TokenRefreshCallback(this, it))
    }
}
