package com.cylara.identity.android.auth.google

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.android.activity.IdentityActivity
import kotlinx.atomicfu.AtomicRef

/** The app's server client id that Google sign-in asks an ID token for; empty when none is set. */
internal fun getGoogleClientId(context: Context): String =
    IdentityMobileConfig.authenticationConfig?.googleConfig?.serverClientId.orEmpty()

/** Hands a failed Google task to [onFailure]; [kind] 0 is the sign-in intent, 1 the One Tap request. */
internal class GoogleFailureListener(
    val kind: Int,
    private val onFailure: (Exception) -> Unit,
) : OnFailureListener {
    // Both kinds pass the exception on in the same way; kind is only a label.
    override fun onFailure(e: Exception) {
        onFailure.invoke(e)
    }
}

/**
 * Starts One Tap: asks Google for a sign-in with an ID token for the app's server client id and
 * launches what it returns; failures go to the stored callback.
 */
internal class OneTapSignInStarter(
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val client: SignInClient,
    private val activity: IdentityActivity,
    private val callbackRef: AtomicRef<((GoogleAuthResult) -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        try {
            // The ID token is asked for the server client id, which is empty when no Google config
            // is set. Accounts not yet authorized with the app are offered too.
            val options = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId(getGoogleClientId(activity))
                .setFilterByAuthorizedAccounts(false)
                .build()
            // Listeners bound to the activity are removed when it stops. On success the returned
            // intent sender is launched with the registered launcher, and its result goes to the
            // activity's result callback.
            client.beginSignIn(BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(options).build())
                .addOnFailureListener(activity, GoogleFailureListener(1) { deliverFailure(callbackRef, it) })
                .addOnSuccessListener(activity, IntentSenderLauncher(launcher, IntentSenderLauncher.Kind.SIGN_IN_RESULT))
        } catch (e: ApiException) {
            // Only ApiException is caught; any other exception thrown while building or starting
            // the request goes to the caller.
            Log.e("GoogleAuthError", e.toString(), e)
            deliverFailure(callbackRef, e)
        }
    }
}

/**
 * Reads the Google credential from a sign-in result: its ID token and id go to [onSuccess]; an
 * ApiException goes to [onFailure]. A credential without token or id throws.
 */
internal class GoogleCredentialCallback(
    private val onFailure: (ApiException) -> Unit,
    private val client: SignInClient,
    private val onSuccess: (String, String) -> Unit,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        try {
            // Throws ApiException when the result is a cancel or a failure, or when it has no
            // data.
            val credential = client.getSignInCredentialFromIntent(result.data)
            // The ID token comes first and the account id second. A missing value raises
            // IllegalArgumentException, which the ApiException catch below does not handle.
            onSuccess(requireNotNull(credential.googleIdToken), requireNotNull(credential.id))
        } catch (e: ApiException) {
            Log.e("GoogleAuthError", e.toString(), e)
            onFailure(e)
        }
    }
}
