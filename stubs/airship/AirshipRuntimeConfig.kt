// Stand-in for Airship's runtime config (com.urbanairship.android:urbanairship-core), which the
// registry does not serve: it holds the config options it was created with.
package com.urbanairship.config

import com.urbanairship.AirshipConfigOptions

class AirshipRuntimeConfig(private val options: AirshipConfigOptions) {
    fun getConfigOptions(): AirshipConfigOptions = options
}
