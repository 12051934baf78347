package com.cylara.identity.android.auth.google

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.cylara.identity.android.activity.IdentityActivity
import kotlinx.atomicfu.AtomicRef

/**
 * The Google sign-in pieces registered with the activity: the One Tap launcher, the sign-in client
 * and the callback of the current attempt.
 */
internal class GoogleSignInLaunchers(
    val launcher: ActivityResultLauncher<IntentSenderRequest>,
    val client: SignInClient,
    val activity: IdentityActivity,
    val callbackRef: AtomicRef<((GoogleAuthResult) -> Unit)?>,
)
