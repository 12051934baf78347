package com.cylara.news.ui.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.BannerAdUnit
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cylara.news.core.PreferenceStorage
import com.cylara.news.ads.AdListenerDelegate
import com.cylara.news.ads.CriteoAdUnit
import com.cylara.news.config.ConfigUtils
import com.cylara.news.extension.isTablet
import com.cylara.news.network.model.config.DefaultLocation
import com.cylara.news.ui.model.Ads
import com.cylara.news.utils.Global
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Modular ad wrapper managing an AdManagerAdView rendered programmatically.
 *
 * It manages the lifecycle of the AdManagerAdView including pause/resume while
 * attached to a window. It enqueues a request only after config has loaded and
 * ad parameters in [Ads] have been provided.
 */
@AndroidEntryPoint
class NbcAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_NbcAdView(context, attrs, defStyle) {

    interface NBCAdListener {
        fun onAdLoaded(nbcAdView: NbcAdView)
        fun onAdFailedToLoad(nbcAdView: NbcAdView)
    }

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    // Whether an ad request has already been made
    private var adRequested = false
    private var adConfig: Ads? = null

    /** Set by the compose host: the ad is fluid even when its [Ads] says otherwise. */
    var isFluidAd = false

    // Underlying Google Mobile Ads view
    private var adView: AdManagerAdView? = null
    private var adListenerDelegate: AdListenerDelegate? = AdListenerDelegate(this)

    // Lifecycle observer to call ad view resume/pause/destroy lifecycle methods
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = this@NbcAdView.onResume()

        override fun onPause(owner: LifecycleOwner) = this@NbcAdView.onPause()

        override fun onDestroy(owner: LifecycleOwner) = this@NbcAdView.onDestroy()
    }
    private var lifecycleObserved = false

    init {
        // Create and attach the real Google ad view
        val googleAdView = AdManagerAdView(context).also {
            it.adListener = adListenerDelegate!!
        }
        adView = googleAdView
        addView(googleAdView)
    }

    private fun resolveZipCode(location: DefaultLocation?): String? {
        val resolvedZip = if (!Global.location?.postalCode.isNullOrEmpty()) {
            Global.location?.postalCode
        } else if (!location?.postalCode.isNullOrEmpty()) {
            location.postalCode
        } else {
            ""
        }
        return resolvedZip
    }

    /**
     * Registers a listener for ad lifecycle events.
     *
     * @param adListener The listener to receive ad event callbacks.
     */
    fun addAdListener(adListener: NBCAdListener) {
        adListenerDelegate?.listeners?.let { listeners ->
            if (!listeners.contains(adListener)) listeners.add(adListener)
        }
    }

    fun removeAllNBCAdListeners() {
        adListenerDelegate?.listeners?.clear()
    }

    /**
     * Builds a DFP request using current ad config + shared config and loads it
     * into the internal [AdManagerAdView]. Honors the fluid ad flag and
     * tablet sizes.
     */
    fun requestAd() {
        // Returns silently until config is loaded, ads are set and no request has gone out, so a
        // caller must call again once the missing piece arrives.
        if (!configUtils.isConfigLoaded() || adRequested || adConfig == null) return

        // The test device IDs are applied globally through MobileAds, so they affect every ad
        // request in the process, not just this view.
        if (preferenceStorage.testAdsEnabled) {
            val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

        val ads = adConfig!!
        val builder = AdManagerAdRequest.Builder()
        val cfgLoaded = configUtils.getConfig().configurations
        val adobe = cfgLoaded?.adobe
        val advertising = configUtils.getAdvertising()
        val location = cfgLoaded?.weather?.getDefaultLocation()

        val adBasePath = advertising?.baseDisplayPath ?: ""
        // Worked example: base "/a/b" with unit "c" or "/c" both give "/a/b/c"; a leading slash is
        // never doubled.
        val adUnitId = if (preferenceStorage.testAdsEnabled) {
            if (ads.fluidAd || isFluidAd) TEST_FLUID_AD_UNIT_ID else TEST_AD_UNIT_ID
        } else if (ads.adUnitId.startsWith('/')) {
            "${adBasePath}${ads.adUnitId}"
        } else {
            "${adBasePath}/${ads.adUnitId}"
        }

        // Fluid wins over every size; the tablet size needs both isTablet and an extra large
        // screen layout, otherwise the phone width and height are used.
        val preferredAdSize = if (ads.fluidAd || isFluidAd) {
            AdSize.FLUID
        } else if (context.isTablet() &&
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
            Configuration.SCREENLAYOUT_SIZE_XLARGE
        ) {
            // the tablet size is only used on extra large screens
            AdSize(ads.widthTablet, ads.heightTablet);
        } else {
            AdSize(ads.width, ads.height)
        }

        val gpp = preferenceStorage.gppString
        val gppSid = preferenceStorage.gppSid

        val sdkStatus = OTPublishersHeadlessSDK(context)
        val sellPersonalInfoConsent = sdkStatus.getConsentStatusForGroupId("SPD_BG")
        // A consent status of 0 for the group sets rdp to 1 and picks the first privacy string;
        // any other status sets rdp to 0 and picks the second.
        val rdpToBeSet = if (sellPersonalInfoConsent == 0) 1 else 0
        var iuConsent = if (sellPersonalInfoConsent == 0) "1YYN" else "1YNN";

        val bundle = Bundle().apply {
            putInt("rdp", rdpToBeSet)
            putString("IABUSPrivacy_String", iuConsent)
            putString("gpp", gpp)
            putString("gpp_sid", gppSid)
        }
        Timber.d("Loading Ad - Ad Unit Id = %s, Ad Size = %s", adUnitId, preferredAdSize)

        val callSign = (adobe?.callSign ?: "").lowercase(Locale.ROOT)
        builder.addCustomTargeting("call", callSign)
        builder.addCustomTargeting("stationtype", adobe?.division!!).addCustomTargeting("station", "ots")

        val regionCode = advertising?.region?.lowercase(Locale.ROOT)?.replace(" ", "")
        builder.addCustomTargeting("region", regionCode ?: "")
            .addCustomTargeting("platform", "mobile-apps")

        // Device location comes first, then the configured default location; with neither, "0.0"
        // is sent.
        val locationLat = Global.location?.latitude ?: location?.latitude ?: 0.0
        builder.addCustomTargeting("lat", locationLat.toString())

        val locationLong = Global.location?.longitude ?: location?.longitude ?: 0.0
        builder.addCustomTargeting("long", locationLong.toString())

        builder.addCustomTargeting("sponsor", ads.sponsorId)
            .addCustomTargeting("source", configUtils.getCatalogId())
        builder.addCustomTargeting("sect", ads.section.lowercase(Locale.ROOT))

        builder.addCustomTargeting("sub", ads.subsection.lowercase(Locale.ROOT))

        builder.addCustomTargeting("excl_cat", ads.path.lowercase(Locale.ROOT))

        // Device postal code first, then the default location's, else an empty string.
        val zipCode = resolveZipCode(location)!!

        builder.addCustomTargeting("zipcode", zipCode)
        builder.addCustomTargeting("zc", zipCode).addCustomTargeting("iu", adUnitId)
            .addCustomTargeting("cont", ads.context).addCustomTargeting("tags", ads.targetingKey)
            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)

        // find matching Criteo ad unit by width and height
        val adSizeUnit = CriteoAdUnit.entries.find { ad: CriteoAdUnit ->
            ad.size.width === preferredAdSize.width &&
                    ad.size.height === preferredAdSize.height
        } ?: CriteoAdUnit.UNKNOWN

        // if no matching criteo ad unit, simply using the preferred ad size
        if (adSizeUnit === CriteoAdUnit.UNKNOWN) {
            // Only the fluid case sends more than one size, with medium rectangle and banner as
            // alternatives.
            val adSizes = ArrayList<AdSize>()
            adSizes.add(preferredAdSize)
            // if preferredAdSize is fluid, also include MEDIUM_RECTANGLE and BANNER as backups
            if (preferredAdSize.isFluid) {
                adSizes.add(AdSize.MEDIUM_RECTANGLE)
                adSizes.add(AdSize.BANNER)
            }

            loadAdRequest(adUnitId, builder, *adSizes.toTypedArray())
            return
        }

        val adUnit = BannerAdUnit(adSizeUnit.type, adSizeUnit.size)
        // Loading happens inside the bid callback, so adRequested stays false until the bid
        // returns.
        Criteo.getInstance().loadBid(adUnit) { bid ->
            // add the Criteo bid to the request before loading it
            Criteo.getInstance().enrichAdObjectWithBid(builder, bid)
            loadAdRequest(adUnitId, builder, preferredAdSize)
        }
    }

    private fun loadAdRequest(
        adUnitId: String,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        vararg sizes: AdSize
    ) {
        // After destroyAd the view is null and nothing is loaded or marked as requested.
        adView?.let { ad ->
            adRequested = true
            val adRequest: AdManagerAdRequest = adManagerAdRequestBuilder.build()
            // An AdManagerAdView accepts its ad unit ID only once, so later requests keep the
            // first ID.
            if (ad.adUnitId == null) {
                ad.adUnitId = adUnitId
            }
            ad.setAdSizes(*sizes)
            Timber.d("Ad Request - %s", adRequest.customTargeting.toString())
            ad.loadAd(adRequest)
        }
    }

    /**
     * Cleans up any resources used by the AdView.
     */
    fun onDestroy() {
        // The observer is removed and the flag cleared first, so a later attach can register it
        // again; dropping the delegate stops listener callbacks before the view is destroyed.
        Timber.d("onDestroy:")
        lifecycleObserved = false
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        adListenerDelegate = null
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
     * Scales the ad to fit narrower space; the size before any earlier scaling is recovered first,
     * so repeated calls do not compound.
     */
    fun scaleAdView(scale: Float) {
        adView?.let {
            val originalAdWidth = it.measuredWidth.toFloat() / it.scaleX
            val originalAdHeight = it.measuredHeight.toFloat() / it.scaleY
            it.scaleY = scale
            it.scaleX = scale
            it.layoutParams.width = (originalAdWidth * scale).toInt()
            it.layoutParams.height = (originalAdHeight * scale).toInt()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow: - %s", toString())
        // Register lifecycle observer to manage pause/resume of the ad view.
        if (!lifecycleObserved) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
            lifecycleObserved = true
        }
    }

    override fun onDetachedFromWindow() {
        Timber.d("onDetachedFromWindow: - %s", toString())
        super.onDetachedFromWindow()
    }

    /**
     * Sets configuration for the ad.
     *
     * @param ads The ad configuration.
     */
    fun setAdConfig(ads: Ads) {
        adConfig = ads
        // The ad view gets its default layout params in init, so a fluid ad can fill the parent's
        // width.
        if (ads.fluidAd || isFluidAd) {
            adView?.layoutParams?.width = LayoutParams.MATCH_PARENT
            adView?.requestLayout()
        }
    }

    companion object {
        private val testDeviceIds by lazy { listOf("TEST_DEVICE_ID_PLACEHOLDER") }

        // Test ad unit ID for development and testing
        private const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"

        // Test ad unit ID for fluid ads
        private const val TEST_FLUID_AD_UNIT_ID = "/6499/example/APIDemo/Fluid"
    }
}
