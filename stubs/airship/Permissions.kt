// Stand-in for Airship's permissions manager (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: a request reports the status the platform gives the permission, without
// showing a prompt.
package com.urbanairship.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.util.Consumer

enum class Permission(val manifestName: String) { DISPLAY_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS") }

enum class PermissionStatus { GRANTED, DENIED, NOT_DETERMINED }

sealed class PermissionPromptFallback {
    object None : PermissionPromptFallback()
}

class PermissionRequestResult(val permissionStatus: PermissionStatus)

class PermissionsManager(private val context: Context) {
    fun requestPermission(
        permission: Permission,
        enableAirshipUsageOnGrant: Boolean,
        fallback: PermissionPromptFallback,
        callback: Consumer<PermissionRequestResult>,
    ) {
        val granted = context.checkSelfPermission(permission.manifestName) == PackageManager.PERMISSION_GRANTED
        callback.accept(PermissionRequestResult(if (granted) PermissionStatus.GRANTED else PermissionStatus.DENIED))
    }
}
