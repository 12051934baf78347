/*
 * Reports whether the context currently holds the given permission, by comparing ContextCompat's
 * check result with PERMISSION_GRANTED.
 */
package com.cylara.news.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
