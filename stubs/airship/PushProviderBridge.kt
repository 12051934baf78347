// Stand-in for the Airship push SDK's provider bridge (com.urbanairship.android:urbanairship-core and
// urbanairship-fcm), which the registry does not serve: the app hands Airship the pushes and tokens
// that are not its own. Nothing is registered with a push service; the push manager keeps the
// latest token, and a push is processed as Airship does it (IncomingPush): an inbox message it
// carries goes into the Message Center, its alert is posted through the app's notification provider,
// and the app's listeners are told.
package com.urbanairship.push

import android.content.Context
import android.os.Bundle
import android.util.Log
import org.json.JSONObject

/** A push as Airship reads it: its data, with the keys Airship's sender writes. */
class PushMessage(val data: Map<String, String>) {
    val extras: Map<String, String> get() = data
    val alert: String? get() = data[EXTRA_ALERT]
    val title: String? get() = data[EXTRA_TITLE]
    val richPushMessageId: String? get() = data[EXTRA_RICH_PUSH_ID]

    /** The deep link of the push's "^d" action, if it carries one. */
    val deepLink: String?
        get() = data[EXTRA_ACTIONS]?.let { runCatching { JSONObject(it).optString("^d") }.getOrNull() }?.takeIf { it.isNotEmpty() }

    val pushBundle: Bundle
        get() = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }

    override fun toString() = data.toString()

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_ACTIONS = "com.urbanairship.actions"
        const val EXTRA_RICH_PUSH_ID = "_uamid"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = PushMessage(bundle.keySet().associateWith { bundle.getString(it).orEmpty() })
    }
}

interface PushProvider

object PushProviderBridge {
    private const val TAG = "Airship"

    @JvmStatic
    fun processPush(provider: Class<out PushProvider>, message: PushMessage) = ProcessPushRequest(provider, message)

    @JvmStatic
    fun requestRegistrationUpdate(context: Context, provider: Class<out PushProvider>, newToken: String?) {
        PushManager.shared().setPushToken(newToken)
        Log.d(TAG, "registration update from ${provider.simpleName}: token ${if (newToken == null) "cleared" else "set"}")
    }

    class ProcessPushRequest internal constructor(
        private val provider: Class<out PushProvider>,
        private val message: PushMessage,
    ) {
        fun execute(context: Context) {
            Log.d(TAG, "push from ${provider.simpleName} in ${context.packageName}: ${message.data}")
            IncomingPush.process(context.applicationContext, message)
        }
    }
}
