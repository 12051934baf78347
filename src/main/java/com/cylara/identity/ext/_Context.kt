package com.cylara.identity.ext

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Gets the label of the currently running application.
 *
 * @return The application's label, or its package name if a label could not be found.
 */
internal fun Context.appLabel(): String {
    val appInfo: ApplicationInfo = applicationContext.applicationInfo
    // labelRes is 0 when the label is not a resource, for example a plain-string label, and this
    // falls back to the package name rather than reading a nonLocalizedLabel.
    return if (appInfo.labelRes > 0) {
        getString(appInfo.labelRes)
    } else {
        applicationContext.packageName
    }
}
