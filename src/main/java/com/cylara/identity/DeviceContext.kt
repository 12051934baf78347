/*
 * Gives analytics the screen orientation; AndroidDeviceContext reads the current resource
 * configuration on each call, so it follows rotation.
 */
package com.cylara.identity

import android.content.Context
import android.content.res.Configuration

/** The device facts analytics events carry. */
interface DeviceContext {
    fun orientation(): DeviceOrientation
}

enum class DeviceOrientation { Portrait, Landscape }

class AndroidDeviceContext(private val context: Context) : DeviceContext {
    /**
     * Any value other than landscape, including square or undefined, maps to Portrait.
     */
    override fun orientation(): DeviceOrientation =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) DeviceOrientation.Landscape
        else DeviceOrientation.Portrait
}
