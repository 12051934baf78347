/*
 * Extension helpers that read the context's resource configuration, permission state and location
 * service, and that walk wrapper chains to find the hosting activity. Several names are aliases of
 * one check: isHorizontalOrientation calls isLandscape, and isDarkTheme and the isDarkMode
 * property both call isDarkMode().
 */
package com.cylara.news.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.view.View

/** Small questions about the device and the app's context, asked across screens. */
fun Context.isTablet() = resources.configuration.smallestScreenWidthDp >= 600

fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.isHorizontalOrientation() = isLandscape()

val Context.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * uiMode also carries the device-type bits, so it is masked before the comparison. Without the
 * mask, a value with type bits set would never equal UI_MODE_NIGHT_YES.
 */
fun Context.isDarkMode() =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

val Context.isDarkMode: Boolean
    /**
     * JvmName avoids a JVM clash, since this getter would otherwise compile to isDarkMode(), the
     * same signature as the function above.
     */
    @JvmName("isDarkModeValue") get() = isDarkMode()

fun Context.isDarkTheme() = isDarkMode()

/** The activity this context belongs to, or null when it is not hosted in one. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // The loop unwraps baseContext until it reaches a context that is not a wrapper. An
    // application or service context reaches that base without meeting an activity and so yields
    // null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Context.getAppContext(): Context = applicationContext

fun String?.stringOrEmpty() = this ?: ""

fun Context.hasPermission(permission: String) =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasLocationPermission() = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.checkFingerprintPermissionGranted() = hasPermission(Manifest.permission.USE_BIOMETRIC)

fun Context.isLocationServiceEnabled(): Boolean {
    // A missing location service counts as disabled rather than throwing.
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
    return manager.isLocationEnabled
}
