/*
 * Holds an Android context and a DeviceUtil, and declares no methods of its own.
 */
package com.criteo.publisher.util

import android.content.Context

class ExternalVideoPlayer constructor(
    private val context: Context,
    private val deviceUtil: DeviceUtil,
)
