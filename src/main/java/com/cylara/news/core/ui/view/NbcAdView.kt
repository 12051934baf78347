/*
 * Hosts a single ad manager banner inside a custom view and builds each ad request from station,
 * region, location, consent and per-slot AdConfig targeting. A caller supplies the config with
 * setAdConfig, then calls loadAdIfReady or loadAdForObservation. Both go through
 * loadAdWithTargeting, which either waits for a Criteo bid or calls requestAd directly. Load
 * results reach registered AdLoadCallback objects through the nested AdEventListener. The
 * adRequestInFlight flag blocks new loadAdIfReady requests until resetRequestFlag is called. A
 * lifecycle observer, attached on first window attach, forwards resume, pause and destroy events
 * to the inner ad view.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.criteo.publisher.Bid
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.core.extensions.hasFluidFlag
import com.cylara.news.core.extensions.isNightMode
import com.cylara.news.core.extensions.isTablet
import com.cylara.news.core.utils.LocationCache
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.network.model.DailyForecast
import com.cylara.news.network.model.config.ConfigLocation
import com.cylara.news.news.ui.model.AdConfig
import com.cylara.news.weather.forecast.RegionMapper
import com.cylara.news.weather.forecast.WeatherCodeMapper
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Lays out a single AdManagerAdView child created at construction; configUtils and
 * preferenceStorage are field-injected and are first read when a load starts.
 */
class NbcAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_NbcAdView(context, attrs, defStyle) {

    /**
     * Stays null until setAdConfig runs; loadAdIfReady does nothing while it is null.
     */
    private var adConfig: AdConfig? = null
    /**
     * Set to null by onDestroy, after which requestAd, pause, resume and scaling all become no-ops
     * through the safe calls.
     */
    private var adView: AdManagerAdView? = null
    private var adEventListener: AdEventListener? = null
    /**
     * Set true when requestAd starts a load and cleared only by resetRequestFlag, so loadAdIfReady
     * issues at most one request until a caller clears it.
     */
    private var adRequestInFlight: Boolean = false
    /**
     * Keeps the observer from being added twice across repeated attach and detach cycles;
     * onDestroy clears it.
     */
    private var lifecycleObserverAdded = false

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Wires the listener before the view is added, so every load outcome is routed to the
     * callbacks registered later through addAdListener.
     */
    init {
        adView = AdManagerAdView(context).also { adView ->
            adEventListener = AdEventListener(this)
            adView.adListener = adEventListener!!
        }.also {
            addView(it)
        }
    }

    /**
     * Returns this so registration can be chained; a callback that is already registered is not
     * added twice.
     */
    fun addAdListener(adListener: AdLoadCallback): NbcAdView {
        adEventListener?.addListener(adListener)
        return this
    }

    /**
     * Only a fluid config widens the ad view to MATCH_PARENT; a later non-fluid config does not
     * restore the earlier width.
     */
    fun setAdConfig(ads: AdConfig) {
        this.adConfig = ads
        if (ads.fluid) {
            adView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            adView?.requestLayout()
        }
    }

    /**
     * Starts a load only when ads are enabled, no request is in flight and a config is set;
     * otherwise the call is silently ignored.
     */
    fun loadAdIfReady() {
        val ads = adConfig
        if (configUtils.isAdsEnabled() && !adRequestInFlight && ads != null) {

            if(preferenceStorage.isTestMode()) {
                setTestDeviceConfiguration()
            }

            val adRequest = AdManagerAdRequest.Builder()
            loadAdWithTargeting(ads, adRequest)
        }
    }

    /**
     * The adRequest builder may already carry Criteo bid keys, so it is built here, at the last
     * step before loading.
     */
    private fun requestAd(adUnitId: String, adRequest: AdManagerAdRequest.Builder, vararg adSizes: AdSize) {
        adView?.let { adView ->

            adRequestInFlight = true
            val adRequest = adRequest.build()

            // The unit id is written only when none is set, so later requests keep the first path
            // even if the config changes.
            if (adView.adUnitId == null) {
                adView.adUnitId = adUnitId
            }
            // Passing several sizes lets the server choose among them, as the fluid path does with
            // FLUID, medium rectangle and banner.
            adView.setAdSizes(*adSizes)

            Timber.d("Ad Request - %s", "${adRequest?.customTargeting}")

            adView.loadAd(adRequest)
        }
    }

    /**
     * Must be called, for example from an AdLoadCallback, before loadAdIfReady will start another
     * request.
     */
    fun resetRequestFlag() {
        adRequestInFlight = false
    }

    fun removeAdListener(adListener: AdLoadCallback) {
        adEventListener?.removeListener(adListener)
    }

    /**
     * For example, a view measured at 300 wide with scaleX 1 becomes 150 wide at scale 0.5, and a
     * later call with scale 1 computes 150 / 0.5 = 300 and restores the size.
     */
    fun scaleAdView(scale: Float) {
        adView?.let {
            // Dividing by the current scale recovers the unscaled size, so repeated calls do not
            // compound.
            val originalAdWidth = it.measuredWidth.toFloat() / it.scaleX
            val originalAdHeight = it.measuredHeight.toFloat() / it.scaleY

            it.scaleY = scale
            it.scaleX = scale

            it.layoutParams.width = (originalAdWidth * scale).toInt()
            it.layoutParams.height = (originalAdHeight * scale).toInt()

        }
    }

    /**
     * Uses the same unscaled formula as scaleAdView and returns 0 when the ad view is gone.
     */
    fun getOriginalAdWidth(): Float {
        return (adView?.measuredWidth?.toFloat() ?: 0f) / (adView?.scaleX ?: 1f)
    }

    /**
     * Sets a process-wide MobileAds configuration, so it affects every later ad request, not only
     * this view's.
     */
    private fun setTestDeviceConfiguration() {
        val requestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /**
     * Reads station, region and location again on each call, so each request reflects the current
     * configuration.
     */
    private fun loadAdWithTargeting(ads: AdConfig, adRequest: AdManagerAdRequest.Builder) {
        val station = configUtils.getStation()
        val region = configUtils.getRegion()
        val location = configUtils.getLocation()

        // A missing region gives an empty prefix, so the unit id is built from the config path
        // alone.
        val adUnitIdPath = region?.path ?: ""

        val adPath: String = buildAdUnitId(adUnitIdPath, ads)

        val adSize = resolveAdSize(ads)

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        val consent = otPublishersHeadlessSDK.getConsentStatusForGroupId("SPD_BG")

        // A consent status of 0 yields rdp 1 and the first privacy string; any other status,
        // including an unknown one, yields rdp 0 and the second.
        val isPersonalisedAd = if (consent == 0) 1 else 0
        val privacyString = if (consent == 0) "1YYN" else "1YNN"

        val network = Bundle()
        network.putInt("rdp", isPersonalisedAd)
        network.putString("IABUSPrivacy_String", privacyString)

        Timber.d("Loading Ad - Ad Unit Id = %s, Ad Size = %s", adPath, adSize)

        // Add custom targeting
        adRequest.addCustomTargeting("call", station?.callSign.orEmpty().lowercase(Locale.ROOT))
            .addCustomTargeting("stationtype", station?.stationType!!)
            .addCustomTargeting("station", "ots")
            .addCustomTargeting("region", RegionMapper.getRegion(region?.regionName?.lowercase(Locale.ROOT)))
            .addCustomTargeting("platform", "mobile-apps")
            .addCustomTargeting("lat", getLatitudeTarget(location))
            .addCustomTargeting("long", getLongitudeTarget(location))
            .addCustomTargeting("sponsor", ads.sponsor)
            .addCustomTargeting("source", configUtils.getSource())
            .addCustomTargeting("sect", ads.section.lowercase(Locale.ROOT))
            .addCustomTargeting("sub", ads.subsection.lowercase(Locale.ROOT))
            .addCustomTargeting("excl_cat", ads.excludedCategory.lowercase(Locale.ROOT))
            .addCustomTargeting("zipcode", getZipCode(location)!!)
            .addCustomTargeting("zc", getZipCode(location)!!)
            .addCustomTargeting("iu", adPath)
            .addCustomTargeting("cont", ads.content)
            .addCustomTargeting("tags", ads.tags)
            .addNetworkExtrasBundle(AdMobAdapter::class.java, network)

        // Only sizes matching one of the three Criteo units wait for a bid; any other size,
        // including FLUID, is requested at once.
        val criteoAdUnit = CriteoAdUnit.fromAdSize(adSize)
        if (criteoAdUnit != CriteoAdUnit.UNKNOWN) {
            val criteoBannerAdUnit = BannerAdUnit(criteoAdUnit.type, criteoAdUnit.size)
            Criteo.getInstance().loadBid(criteoBannerAdUnit) { bid ->
                loadAdWithBid(adRequest, this@NbcAdView, adPath, adSize, bid)
            }
        }
        else {
            // The chosen size comes first, and fluid slots add medium rectangle and banner as
            // alternatives.
            val adSizesList = mutableListOf<AdSize>()
            adSizesList.add(adSize)
            if (adSize.isFluid) {
                adSizesList.add(AdSize.MEDIUM_RECTANGLE)
                adSizesList.add(AdSize.BANNER)
            }

            requestAd(adPath, adRequest, *adSizesList.toTypedArray())
        }
    }

    /**
     * A null bid still triggers the request, only without the Criteo keys; the bid path always
     * requests a single size.
     */
    private fun loadAdWithBid(adRequest: AdManagerAdRequest.Builder, adView: NbcAdView, adUnitIdPath: String, adSize: AdSize, bid: Bid?) {
        Timber.d("BidResponseListener - onResponse - %s", bid.toString())
        if (bid != null) {
            Criteo.getInstance().enrichAdObjectWithBid(adRequest, bid)
        }
        adView.requestAd(adUnitIdPath, adRequest, adSize)
    }

    /**
     * Prefers the saved location, then the config location, then 0.0, so the value is always a
     * number string such as "0.0".
     */
    private fun getLatitudeTarget(location: ConfigLocation?): String {
        return (LocationCache.getSavedLocation()?.latitude
            ?: location?.latitude
            ?: 0.0).toString()
    }

    private fun getLongitudeTarget(location: ConfigLocation?): String {
        return (LocationCache.getSavedLocation()?.longitude
            ?: location?.longitude
            ?: 0.0).toString()
    }

    /**
     * The saved zip code wins when non-empty, then the config zip code; otherwise the result is an
     * empty string.
     */
    private fun getZipCode(location: ConfigLocation?): String? {
        return if (!LocationCache.getSavedLocation()?.zipCode.isNullOrEmpty()) {
            LocationCache.getSavedLocation()?.zipCode
        } else if (!location?.zipCode.isNullOrEmpty()) {
            location?.zipCode
        } else {
            ""
        }
    }

    /**
     * The lifecycle owner may only be found once the view is attached, which is why the observer
     * is added here rather than in init.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow: - %s", toString())
        if (!lifecycleObserverAdded) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
            lifecycleObserverAdded = true
        }
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow: - %s", toString())
        super.onDetachedFromWindow()
    }

    /**
     * Builds a fresh request with weather targeting and a content URL; unlike loadAdIfReady, it
     * checks neither the ads-enabled setting, the in-flight flag nor test mode.
     */
    fun loadAdForObservation(ads: AdConfig, observation: DailyForecast) {
        val daypart: String
        daypart = if (isNightMode(context)) {
            "night"
        } else {
            "day"
        }

        // Add custom targeting
        val adRequest: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            .addCustomTargeting("daypart", daypart)
            .addCustomTargeting("condition", getWeatherCondition(observation.condition))

        // The suffix comes from WEATHER_PATH, which is fixed once when the companion object is
        // initialized.
        adRequest.setContentUrl(context.getString(R.string.base_url) + WEATHER_PATH)
        loadAdWithTargeting(ads, adRequest)
    }

    /**
     * A null condition is mapped as an empty string; codes 2 and 4 both give "Rain", and any
     * unlisted code gives "Clear".
     */
    private fun getWeatherCondition(weatherCondition: String?): String {
        val condition = WeatherCodeMapper.toWeatherCode(context, weatherCondition ?: "")
        return when (condition) {
            1 -> "Cloudy"
            2, 4 -> "Rain"
            3 -> "Snow"
            else -> "Clear"
        }
    }

    /**
     * Removes the observer and destroys the inner ad view; the view cannot load ads again, because
     * adView stays null afterwards.
     */
    fun onDestroy() {
        Timber.d("onDestroy:")
        lifecycleObserverAdded = false
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        adView?.destroy()
        removeAllViews()
        adView = null

    }

    fun onPause() {
        Timber.d("onPause:")
        adView?.pause()
    }

    fun onResume() {
        Timber.d("onResume:")
        adView?.resume()
    }

    /**
     * Declared after init, but it is only read from attach and destroy, after construction has
     * finished.
     */
    private val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    /**
     * Fluid takes priority; otherwise tablet dimensions apply only when the context has the fluid
     * flag and is a tablet.
     */
    private fun resolveAdSize(ads: AdConfig): AdSize {
        return if (ads.fluid) {
            AdSize.FLUID
        } else if (context.hasFluidFlag() && context.isTablet()) {
            AdSize(ads.tabletWidth, ads.tabletHeight)
        } else {
            AdSize(ads.width, ads.height)
        }
    }

    /**
     * Test mode ignores the region path and the config path and uses a fixed unit id chosen by the
     * fluid flag.
     */
    private fun buildAdUnitId(adUnitIdPath: String, ads: AdConfig): String {
        val adUnitId = if(preferenceStorage.isTestMode()) {
            if(ads.fluid) {
                "/6499/example/APIDemo/Fluid"
            } else {
                "ca-app-pub-3940256099942544/6300978111"
            }
        } else {
            // Inserts a slash only when the config path lacks one, so "home" and "/home" both give
            // "<region>/home".
            if (ads.adPath.startsWith("/")) {
                "${adUnitIdPath}${ads.adPath}"
            } else {
                "$adUnitIdPath/${ads.adPath}"
            }
        }
        return adUnitId
    }

    /**
     * Both methods receive the host view, so one callback instance can serve several ad views.
     */
    interface AdLoadCallback {
        fun onAdLoaded(adView: NbcAdView): Unit
        fun onAdFailedToLoad(adView: NbcAdView): Unit
    }

    /**
     * Callback for handling ad events
     */
    class AdEventListener(val nbcAdView: NbcAdView) : AdListener() {
        /**
         * Callbacks run in the order they were added; duplicates are rejected by equals in
         * addListener.
         */
        var listeners: ArrayList<AdLoadCallback> = arrayListOf()

        fun addListener(adListener: AdLoadCallback) {
            if (!listeners.contains(adListener)) {
                listeners.add(adListener)
            }
        }

        fun removeListener(adListener: AdLoadCallback) {
            listeners.remove(adListener)
        }

        override fun onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            Timber.i("Ad Clicked")
        }

        override fun onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
            Timber.i("Ad Closed")

        }

        /**
         * Every registered callback is told of the failure; the request flag is not cleared here.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Timber.d("Ad Failed to Load : %s, %s", loadAdError.toString(), getErrorMessage(loadAdError.code))
            listeners.forEach {
                it.onAdFailedToLoad(nbcAdView)
            }
        }

        override fun onAdImpression() {
            // Code to be executed when an impression is recorded
            Timber.i("Ad Impression")

        }

        override fun onAdLoaded() {
            Timber.i("Ad Loaded")
            listeners.forEach {
                it.onAdLoaded(nbcAdView)
            }
        }

        override fun onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
            Timber.i("Ad Opened")

        }

        /**
         * Codes not listed fall through to a generic message that includes the raw number.
         */
        private fun getErrorMessage(errorCode: Int) = when (errorCode) {
            0 ->
                "Something happened internally; for instance, an invalid response was received from the ad server."
            1 ->
                "The ad request was invalid; for instance, the ad unit ID was incorrect."
            2 -> "The ad request was unsuccessful due to network connectivity."
            3 ->
                "The ad request was successful, but no ad was returned due to lack of ad inventory."
            8 ->
                "The ad request was not made due to a missing app ID."
            9 ->
                "The mediation adapter did not fill the ad request"
            else -> "ERROR_CODE_UNKNOWN ($errorCode) - Unknown error."
        }
    }

    companion object {
        private val testDeviceIds: List<String> by lazy { listOf("0349DA9A838DC7253C81E66209B4271B") }
        /**
         * Evaluated once per process, so a change in MarketUtils.isPhone afterwards is not picked
         * up.
         */
        private val WEATHER_PATH: String = if (MarketUtils.isPhone()) "/el-tiempo" else "/weather"
    }

    /**
     * Pairs each banner size known to Criteo with its type string, and UNKNOWN marks sizes that
     * have no bid.
     */
    enum class CriteoAdUnit(val size: com.criteo.publisher.model.AdSize, val type: String) {
        BANNER(com.criteo.publisher.model.AdSize(320, 50), "banner_android"),
        MREC(com.criteo.publisher.model.AdSize(300, 250), "mrec_android"),
        LEADER_BOARD(com.criteo.publisher.model.AdSize(728, 90), "leaderboard_android"),
        UNKNOWN(com.criteo.publisher.model.AdSize(-1, -1), "unknown");

        companion object {
            fun fromAdSize(adSize: AdSize): CriteoAdUnit {
                // Matches on width and height only; for example, 300x250 gives MREC and 320x100
                // gives UNKNOWN.
                return values().find { it.size.width == adSize.width && it.size.height == adSize.height } ?: UNKNOWN
            }
        }
    }
}
