/*
 * Consumes the outcome of the identity sign-in flow. An authenticated result launches a coroutine
 * in the given scope that logs the app's package name. An unauthenticated result is ignored, and
 * each error type is logged at debug level with its own message. Nothing is returned or rethrown,
 * so callers see no effect beyond the logs.
 */
package com.cylara.news.news.dashboard

import android.content.Context
import com.cylara.identity.android.integration.IdentityResult.Error.ErrorType as IdentityErrorType
import com.cylara.identity.android.integration.IdentityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class IdentityResultHandler(
    private val context: Context,
    private val scope: CoroutineScope
) : (IdentityResult) -> Unit {
    override fun invoke(result: IdentityResult) {
        when (result) {
            is IdentityResult.Authenticated -> scope.launch { onAuthenticated(context) }
            is IdentityResult.Unauthenticated -> Unit
            is IdentityResult.Error -> when (result.errorType) {
                IdentityErrorType.MParticleNotConfigured -> Timber.d("Identity MParticle not configured")
                IdentityErrorType.LaunchDarklyNotConfigured -> Timber.d("Identity LaunchDarkly not configured")
                IdentityErrorType.CreateProfileEmailOnlyDisabled -> Timber.d("Identity Create Profile Email Only disabled")
                IdentityErrorType.ManageProfileDisabled -> Timber.d("Identity Manage Profile disabled")
                IdentityErrorType.OAuthNotConfigured -> Timber.d("Identity Not configured")
                IdentityErrorType.UserNotLoggedIn -> Timber.d("Identity Not Logged In")
            }
        }
    }
}

/** The dashboard follows the sign-in state itself; this only records the result. */
private suspend fun onAuthenticated(context: Context) {
    // This runs inside the coroutine launched by invoke, so it never runs if the scope is already
    // cancelled.
    Timber.d("Identity authenticated in %s", context.packageName)
}
