/*
 * Registers two activity-result launchers for Google sign-in on an IdentityActivity, and both
 * share one atomic callback reference. Errors from the One Tap launcher go to
 * OneTapFallbackHandler, which can start the second, sign-in-intent launcher. That launcher's
 * errors are reported as failures unless their status code is ignored. Both launchers report
 * credentials through deliverCredentials.
 */
package com.cylara.identity.android.auth.google

import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.Identity
import com.cylara.identity.android.activity.IdentityActivity
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

// Status codes that are not reported as failures; One Tap falls back to the sign-in intent on them
@JvmField
internal val ignoredStatusCodes = setOf(14)

/**
 * The registerForActivityResult calls here follow the AndroidX rule and must happen before the
 * activity reaches STARTED.
 */
internal fun IdentityActivity.createLauncher(): GoogleSignInLaunchers {
    val requestCallback = atomic<((GoogleAuthResult) -> Unit)?>(null)

    val client = Identity.getSignInClient(this)

    val exceptionCb = GoogleResultCallback(requestCallback, GoogleResultCallback.Kind.FAILED_BLOCK)
    val successCb = { token: String, email: String ->
        deliverCredentials(requestCallback, token, email)
    }

    val legacySignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        GoogleCredentialCallback(exceptionCb, client, successCb)
    )

    // The fallback holds the legacy launcher, so that launcher is registered first.
    val fallbackHandler = OneTapFallbackHandler(legacySignInLauncher, client, this, requestCallback)
    val oneTapLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        GoogleCredentialCallback(fallbackHandler, client, successCb)
    )
    return GoogleSignInLaunchers(
        launcher = oneTapLauncher,
        client = client,
        activity = this,
        callbackRef = requestCallback
    )
}

/**
 * Does nothing if no callback has been stored yet.
 */
internal fun deliverCredentials(requestCallback: AtomicRef<((GoogleAuthResult) -> Unit)?>, token: String, email: String) {
    requestCallback.value?.invoke(GoogleAuthResult.Success(token, email))
}

internal fun deliverFailure(requestCallback: AtomicRef<((GoogleAuthResult) -> Unit)?>, e: Exception) {
    requestCallback.value?.invoke(GoogleAuthResult.Failure(e))
}
