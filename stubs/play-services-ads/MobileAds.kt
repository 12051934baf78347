// Stand-in for Google Mobile Ads start-up (com.google.android.gms:play-services-ads), which the
// registry does not serve: initialization and the global request configuration. No ad network is
// reached; initialization completes at once with no mediation adapters.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>?): Builder = apply { testDeviceIds = ids.orEmpty() }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}

object MobileAds {
    var currentRequestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        currentRequestConfiguration = configuration
    }

    /**
     * Calls the listener before returning, unlike the library, which reports back once
     * initialization finishes.
     */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus(emptyMap()))
    }
}
