// Stand-in for Airship's push manager (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: the state its notification-permission check reads (stored flags,
// privacy features, app foreground, readiness, config options) and the permissions manager it
// prompts through.
package com.urbanairship.push

import com.urbanairship.PreferenceDataStore
import com.urbanairship.PrivacyManager
import com.urbanairship.app.ActivityMonitor
import com.urbanairship.config.AirshipRuntimeConfig
import com.urbanairship.permission.PermissionsManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class PushManager(
    val preferenceDataStore: PreferenceDataStore,
    val privacyManager: PrivacyManager,
    val activityMonitor: ActivityMonitor,
    val permissionsManager: PermissionsManager,
    val runtimeConfig: AirshipRuntimeConfig,
) {
    @Volatile
    var isAirshipReady: Boolean = false

    companion object {
        @JvmField
        val PUSH_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }
}
