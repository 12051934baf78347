// Stand-in for the Airship push SDK's provider bridge (com.urbanairship.android:urbanairship-core and
// urbanairship-fcm), which the registry does not serve: the app hands Airship the pushes and tokens
// that are not its own. Nothing is registered with a push service; pushes and tokens are logged, and the push
// manager keeps the latest token.
package com.urbanairship.push

import android.content.Context
import android.util.Log

class PushMessage(val data: Map<String, String>)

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
        }
    }
}
