// Stand-in for Airship's permissions manager (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: no prompt can be shown, so a request reports the permission denied.
package com.urbanairship.permission

import androidx.core.util.Consumer

enum class Permission { DISPLAY_NOTIFICATIONS }

enum class PermissionStatus { GRANTED, DENIED, NOT_DETERMINED }

sealed class PermissionPromptFallback {
    object None : PermissionPromptFallback()
}

class PermissionRequestResult(val permissionStatus: PermissionStatus)

class PermissionsManager {
    fun requestPermission(
        permission: Permission,
        enableAirshipUsageOnGrant: Boolean,
        fallback: PermissionPromptFallback,
        callback: Consumer<PermissionRequestResult>,
    ) {
        callback.accept(PermissionRequestResult(PermissionStatus.DENIED))
    }
}
