/*
 * Adapts AppAuth's token refresh callback to a coroutine and resumes it with a Result, never with
 * a thrown exception. Success carries the possibly null access token, and failure carries the
 * AuthorizationException, which is also reported to the provider's crash tracker.
 */
package com.fenvevo.identity.token

import com.fenvevo.android.logging.Log
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

internal class TokenRefreshCallback(
    private val provider: AppAuthTokenProvider,
    private val continuation: CancellableContinuation<Result<String?>>,
) : AuthState.AuthStateAction {

    override fun execute(accessToken: String?, idToken: String?, ex: AuthorizationException?) {
        Log.dAndCrashTracker("Token refresh finished")
        if (ex != null) {
            Log.d("Failure when refreshing token")
            provider.crashTracker.logException(ex)

            continuation.resume(Result.failure(ex))
        } else {
            Log.dAndCrashTracker("Success when refreshing token")

            // The idToken is ignored; only the access token reaches the caller, and it may be null
            // inside a successful Result.
            continuation.resume(Result.success(accessToken))
        }
    }
}
