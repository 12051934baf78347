// Stand-in for the Criteo Publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which the
// registry does not serve: the builder-based init, bids and privacy flag the app calls. No bidder
// is reached, so every bid request answers "no bid" (null) and the ad request goes out unchanged.
package com.criteo.publisher

import android.app.Application
import com.criteo.publisher.model.AdUnit

class CriteoInitException(message: String) : RuntimeException(message)

class Bid

fun interface BidResponseListener {
    fun onResponse(bid: Bid?)
}

class Criteo private constructor(val publisherId: String, val adUnits: List<AdUnit>) {
    var usPrivacyOptOut: Boolean = false
        private set

    fun setUsPrivacyOptOut(optOut: Boolean) {
        usPrivacyOptOut = optOut
    }

    fun loadBid(adUnit: AdUnit, listener: BidResponseListener) {
        listener.onResponse(null)
    }

    fun enrichAdObjectWithBid(adObject: Any, bid: Bid?) {
        // no bid: nothing to add to the ad request
    }

    class Builder(private val application: Application, private val publisherId: String) {
        private var adUnits: List<AdUnit> = emptyList()
        private var debugLogs = false

        /**
         * The flag is stored but never read here; the SDK turns on its debug logging.
         */
        fun debugLogsEnabled(enabled: Boolean): Builder = apply { debugLogs = enabled }

        fun adUnits(units: List<AdUnit>): Builder = apply { adUnits = units }

        fun init(): Criteo {
            if (publisherId.isEmpty()) throw CriteoInitException("Criteo publisher id is empty")
            return Criteo(publisherId, adUnits).also { instance = it }
        }
    }

    companion object {
        private var instance: Criteo? = null

        @JvmStatic
        fun getInstance(): Criteo =
            instance ?: throw IllegalStateException("You must call Criteo.Builder.init() before calling Criteo.getInstance()")
    }
}
