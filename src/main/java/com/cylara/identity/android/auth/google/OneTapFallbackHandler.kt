/*
 * Handles One Tap failures. For an ignored status code it requests a full Google sign-in intent
 * with the server client ID and launches it on the legacy launcher. Any other code is reported as
 * a failure through the shared callback reference.
 */
package com.cylara.identity.android.auth.google

import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.cylara.identity.android.activity.IdentityActivity
import kotlinx.atomicfu.AtomicRef

internal class OneTapFallbackHandler(
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val client: SignInClient,
    private val activity: IdentityActivity,
    private val callbackRef: AtomicRef<((GoogleAuthResult) -> Unit)?>
) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        if (e.status.statusCode in ignoredStatusCodes) {
            try {
                val request: GetSignInIntentRequest = GetSignInIntentRequest.builder()
                    .setServerClientId(getGoogleClientId(activity))
                    .build()
                // These listeners are tied to the activity, so the Task removes them when it
                // stops. Asynchronous errors reach deliverFailure through the failure listener.
                client.getSignInIntent(request)
                    .addOnFailureListener(activity, GoogleFailureListener(0) { deliverFailure(callbackRef, it) })
                    .addOnSuccessListener(
                        activity,
                        IntentSenderLauncher(launcher, IntentSenderLauncher.Kind.PENDING_INTENT)
                    )
            } catch (apiException: ApiException) {
                Log.e("GoogleAuthError", apiException.toString(), apiException)
                deliverFailure(callbackRef, apiException)
            }
        } else {
            deliverFailure(callbackRef, e)
        }
    }
}
