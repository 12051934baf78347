/*
 * Implements the Firebase In-App Messaging display hook: the SDK calls displayMessage with a
 * message and its callbacks, and the campaign name is shown in an AlertDialog on the given
 * activity. The two fields hold the dialog and callbacks of the message now on screen. dispose is
 * the one path that closes that dialog and reports its dismissal, so at most one dialog from this
 * class is showing at a time.
 */
package com.cylara.news.firebase.inAppMessage

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * Shows an in-app campaign message over the home activity as a dialog, while in-app messaging is
 * enabled in the settings; dispose dismisses the message on screen, if any.
 */
class NBCInAppMessageDisplay(
    private val activity: Activity,
    private val preferenceStorage: PreferenceStorage,
    private val configUtils: ConfigUtils,
) : FirebaseInAppMessagingDisplay {

    private var dialog: AlertDialog? = null
    private var callbacks: FirebaseInAppMessagingDisplayCallbacks? = null

    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // Returns without touching the callbacks when the setting is off or the activity is
        // closing.
        if (!preferenceStorage.isInAppMessagingEnabled() || activity.isFinishing) return
        // A message still showing is closed and reported as AUTO before its callbacks are
        // overwritten by the new ones.
        dispose(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.AUTO)
        this.callbacks = callbacks
        dialog = AlertDialog.Builder(activity)
            .setTitle(inAppMessage.campaignName)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                dispose(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
            }
            .show()
        // Reported only after show() returns, so an impression counts only for a dialog that was
        // put on screen.
        callbacks.impressionDetected()
    }

    fun dispose(dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) {
        dialog?.dismiss()
        dialog = null
        // Callbacks are cleared right after reporting, so a second dispose reports nothing.
        callbacks?.messageDismissed(dismissType)
        callbacks = null
    }
}
