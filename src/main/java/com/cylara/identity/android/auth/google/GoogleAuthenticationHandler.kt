/*
 * Starts Google sign-in for the identity screen and turns its outcome into view model calls.
 * authenticate first stores a new result callback in the launchers' shared atomic reference, and
 * both delivery paths read it. A last signed-in account with both an ID token and an email is
 * reported at once. Otherwise, or if that lookup throws ApiException, the One Tap flow is started.
 */
package com.cylara.identity.android.auth.google

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

internal class GoogleAuthenticationHandler (
    private val activity: IdentityActivity,
    private val viewModel: AlternativeAuthenticationViewModel,
    scope: LifecycleCoroutineScope,
    private val launcher: GoogleSignInLaunchers,
) : SocialAuthenticationHandler {

    private val signInClient = lazy { Identity.getSignInClient(activity) }

    private fun prepareResultCallback(): (GoogleAuthResult) -> Unit {
        return { it ->
            when(it) {
                is GoogleAuthResult.Success -> {
                    viewModel.continueWithGoogle(it.token, it.email)
                }
                is GoogleAuthResult.Failure -> {
                    // Uses the localized message first, but still passes null when the exception
                    // has neither message.
                    viewModel.reportAuthException(it.exception.localizedMessage ?: it.exception.message)
                }
            }
        }
    }

    override fun authenticate() {
        val callback = prepareResultCallback()
        // This has to run before either path delivers, because deliverCredentials does nothing
        // while the reference is null.
        launcher.callbackRef.value = callback
        val startOneTap = OneTapSignInStarter(
            launcher.launcher,
            launcher.client,
            launcher.activity,
            launcher.callbackRef
        )

        try {
            val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(launcher.activity)
            val token = account?.idToken
            val email = account?.email
            // An account with only one of token or email falls through to One Tap.
            if (email != null && token != null) {
                deliverCredentials(launcher.callbackRef, token, email)
                return
            }

            //if no benefit of signing in from recent disk cache
            //start One Tap flow
            startOneTap.invoke()
        } catch (e: ApiException) {
            Log.e("GoogleAuthError", e.toString(), e)
            startOneTap.invoke()
        }
    }
}
