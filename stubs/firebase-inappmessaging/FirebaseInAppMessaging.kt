// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which the
// registry does not serve: the instance, its suppression and data-collection switches and the
// display component the app registers. No campaigns are fetched, so no message is ever shown.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

interface FirebaseInAppMessagingDisplayCallbacks {
    enum class InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }

    fun impressionDetected()

    fun messageDismissed(dismissType: InAppMessagingDismissType)
}

fun interface FirebaseInAppMessagingDisplay {
    fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}

class FirebaseInAppMessaging private constructor() {
    var areMessagesSuppressed: Boolean = false
        private set
    var dataCollectionEnabled: Boolean = true
        private set
    var displayComponent: FirebaseInAppMessagingDisplay? = null
        private set

    fun setMessagesSuppressed(suppressed: Boolean) {
        areMessagesSuppressed = suppressed
    }

    /**
     * Held in memory only; the SDK persists this setting across launches.
     */
    fun setAutomaticDataCollectionEnabled(enabled: Boolean) {
        dataCollectionEnabled = enabled
    }

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        displayComponent = display
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
