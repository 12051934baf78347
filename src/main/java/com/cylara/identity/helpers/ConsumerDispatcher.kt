/*
 * Routes each event by the kind fixed at construction, and reuses the untyped target and payload
 * differently per kind. Kind 0 reads a login result from an Intent and hands it to the view model
 * or failure function. Other kinds apply a permission status to the push manager and run an
 * optional callback. Mismatched types fail with ClassCastException.
 */
package com.cylara.identity.helpers

import android.content.Intent
import android.os.Parcelable
import androidx.core.util.Consumer
import com.cylara.identity.android.integration.IdentityCrossAppContract
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import app.identity.compat.IdentityCompat

/**
 * Consumer that either handles a cross-app login result delivered as an [Intent]
 * (kind 0) or reacts to a notification permission status for the push manager
 * (any other kind).
 */
class ConsumerDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Consumer<Any?> {

    override fun accept(event: Any?) {
        when (kind) {
            0 -> {
                val intent = event as Intent
                // From API 33, IdentityCompat reads the result. Older releases use the deprecated
                // untyped getParcelableExtra.
                val result = (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    IdentityCompat.getCrossAppResult(intent) as Parcelable?
                else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("EXTRA-RESULT-APP-DATA")
                }) as IdentityCrossAppContract.CrossAppResult?
                if (result != null) {
                    // A null result is ignored. Success passes its token to login. Failure invokes
                    // target with no arguments.
                    @Suppress("UNCHECKED_CAST")
                    when (result) {
                        is IdentityCrossAppContract.CrossAppResult.Success -> (payload as LoginCrossAppViewModel).login(result.token)
                        is IdentityCrossAppContract.CrossAppResult.Failure -> (target as Function0<Unit>).invoke()
                    }
                }
            }
            else -> {
            // Here payload is an optional Runnable. It runs on every path, and after the prompt
            // when one is requested.
            val pushManager = target as com.urbanairship.push.PushManager
            val callback = payload as Runnable?
            val status = event as com.urbanairship.permission.PermissionStatus
            val executor = com.urbanairship.push.PushManager.PUSH_EXECUTOR
            when (status) {
                com.urbanairship.permission.PermissionStatus.GRANTED -> {
                    // Clearing the flag makes later non-granted statuses skip the prompt.
                    pushManager.preferenceDataStore.put("com.urbanairship.push.REQUEST_PERMISSION_KEY", false)
                    callback?.run()
                }
                else -> {
                    // Example: user notifications on, flag still unset (defaults true), app
                    // foregrounded and ready, so it prompts once. After that the flag is false and
                    // it never prompts again.
                    val shouldPrompt = pushManager.privacyManager.isEnabled(com.urbanairship.PrivacyManager.Feature.PUSH) &&
                            pushManager.activityMonitor.isAppForegrounded && pushManager.isAirshipReady &&
                            pushManager.preferenceDataStore.getBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false) &&
                            pushManager.preferenceDataStore.getBoolean("com.urbanairship.push.REQUEST_PERMISSION_KEY", true) &&
                            pushManager.runtimeConfig.getConfigOptions().isPromptForPermissionOnUserNotificationsEnabled
                    if (shouldPrompt) {
                        pushManager.permissionsManager.requestPermission(
                            com.urbanairship.permission.Permission.DISPLAY_NOTIFICATIONS,
                            false,
                            com.urbanairship.permission.PermissionPromptFallback.None,
                        ) {
                            // Runs the pending callback once the permission prompt has finished
                            callback?.run()
                        }
                        // Cleared at request time, so later events skip the prompt.
                        pushManager.preferenceDataStore.put("com.urbanairship.push.REQUEST_PERMISSION_KEY", false)
                    } else {
                        if (callback != null) callback.run()
                    }
                }
            }
        }
        }
    }
}
