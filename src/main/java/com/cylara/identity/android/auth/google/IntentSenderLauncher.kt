/*
 * Launches a PendingIntent's intent sender through the given activity-result launcher. Kind tells
 * whether the value is the PendingIntent itself or a BeginSignInResult that carries one. Any other
 * value type throws ClassCastException.
 */
package com.cylara.identity.android.auth.google

import android.app.PendingIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult

internal class IntentSenderLauncher(
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val kind: Kind
) : (Any?) -> Unit {

    enum class Kind { PENDING_INTENT, SIGN_IN_RESULT }

    override fun invoke(value: Any?) {
        val pendingIntent = when (kind) {
            Kind.PENDING_INTENT -> (value as PendingIntent)
            Kind.SIGN_IN_RESULT -> ((value as BeginSignInResult).pendingIntent)
        }

        launcher.launch(
            IntentSenderRequest.Builder(pendingIntent.intentSender)
                .build()
        )
    }
}
