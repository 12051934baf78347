/*
 * Builds and submits a FreeWheel ad request as a suspend extension on NbcPrerollAdView. It first
 * fetches the Google advertising ID off the main thread. It then builds site section, video asset,
 * visitor and request-mode settings from prerollConfig and fwConfig, adds targeting and privacy
 * key-values, and registers the view for request completion. The timeout depends on whether the
 * active network is Wi-Fi. The outcome arrives later through the view's run method, which starts
 * slot playback; this function itself only reports REQUESTED.
 */
package com.cylara.news.videoplayer.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.webkit.WebView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.cylara.news.network.model.config.Advertising
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.CapabilityConfiguration
import tv.freewheel.ad.request.config.SiteSectionConfiguration
import tv.freewheel.ad.request.config.TemporalSlotConfiguration
import tv.freewheel.ad.request.config.VideoAssetConfiguration
import tv.freewheel.ad.request.config.VisitorConfiguration
import tv.freewheel.ad.request.config.utils.Size

internal suspend fun NbcPrerollAdView.playAdRequest(
    responseSize: Size,
    isLiveStream: Boolean,
    ltlg: String,
    contentSections: ArrayList<String>,
    advertising: Advertising?,
    ccpaOptOut: Boolean,
    mParticleId: String
) {
    // getAdvertisingIdInfo blocks and may not run on the main thread, hence the IO dispatcher.
    // Limit ad tracking, or any exception, yields AdvertisingIdInfo.DEFAULT.
    val advertisingIdInfo = withContext(Dispatchers.IO) {
        try {
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (idInfo.isLimitAdTrackingEnabled) {
                AdvertisingIdInfo.DEFAULT
            } else {
                AdvertisingIdInfo(
                    false,
                    idInfo.id ?: ""
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get advertising Information")
            AdvertisingIdInfo.DEFAULT
        }
    }

    // Reading the lateinit properties here throws if they were not assigned before the call.
    val prerollConfig = prerollConfig
    val fwConfig = prerollConfig.fwConfig
    val fwConstants = fwConstants
    val siteSectionConfiguration = SiteSectionConfiguration(
        prerollConfig.siteSectionId,
        IConstants.IdType.CUSTOM
    )

    // The site section fallback id is set only when advertising settings are given, choosing the
    // live or VOD id.
    if (advertising != null) {
        val fallBackId = if (isLiveStream) {
            advertising.siteSectionFallbackIdLive
        } else {
            advertising.siteSectionFallbackIdVod
        }
        siteSectionConfiguration.setFallbackId(fallBackId)
    }

    val hasPreroll = prerollConfig.hasPreroll
    // Chooses between two fallback ids depending on whether the content has a preroll.
    val fallbackId = (if (hasPreroll) {
        fwConfig.fallbackId
    } else {
        fwConfig.noPrerollFallbackId
    }).toString()
    // Despite the name, this value is divided by 1000: 95000 gives 95.0. A result of zero or below
    // falls back to 180.
    val videoDurationInMs = (prerollConfig.videoDurationInMs / 1000)
    val duration = (if (videoDurationInMs <= 0) {
        180
    } else {
        videoDurationInMs
    }).toDouble()

    val videoAssetConfig = VideoAssetConfiguration(
        prerollConfig.videoAssetId,
        IConstants.IdType.CUSTOM,
        duration,
        IConstants.VideoAssetDurationType.EXACT,
        IConstants.VideoAssetAutoPlayType.ATTENDED
    )

    videoAssetConfig.setNetworkId(fwConfig.networkId)
    videoAssetConfig.setFallbackId(fallbackId)
    val visitorConfiguration = VisitorConfiguration()
    visitorConfiguration.setCustomId(mParticleId)
    val requestMode = if (isLiveStream) {
        "live"
    } else {
        "vod"
    }
    // For example, networkId 123 with a live stream gives "123:nbcu_ots_android_live".
    val mobilePlayerProfile: String = "${fwConfig.networkId}:nbcu_ots_android_$requestMode"
    val requestConfiguration = AdRequestConfiguration(
        fwConfig.serverUrl,
        mobilePlayerProfile,
        responseSize
    )

    requestConfiguration.setSiteSectionConfiguration(siteSectionConfiguration)
    requestConfiguration.setVideoAssetConfiguration(videoAssetConfig)
    requestConfiguration.setVisitorConfiguration(visitorConfiguration)
    requestConfiguration.setAdRequestMode(
        if (isLiveStream) {
            IConstants.RequestMode.LIVE
        } else {
            IConstants.RequestMode.ON_DEMAND
        }
    )

    var latlng = ""
    val permCoarseLocation =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    // Coordinates are sent only with coarse or fine permission granted and at least one location
    // source on. For example, coarse granted, GPS off and network provider on means ltlg is sent;
    // otherwise the key carries an empty string.
    if (permCoarseLocation == PackageManager.PERMISSION_GRANTED ||
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
        val locationManager = context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        var networkPermission = false
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        try {
            networkPermission =
                Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                ) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: SettingNotFoundException) {
            e.printStackTrace()
        }

        if (gpsEnabled || networkEnabled || networkPermission) {
            latlng = ltlg
        }
    }

    // With limit ad tracking on, the lookup above returns AdvertisingIdInfo.DEFAULT, so this flag
    // and the comscore keys below follow that default.
    val isLatEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
    val fwIsLat = if (isLatEnabled) {
        "1"
    } else {
        "0"
    }
    val fwDidIdPrefix = "google_advertising_id:"
    // An id "abc" gives "google_advertising_id:abc"; a null or empty id sends an empty string.
    val fwDid = if (!advertisingIdInfo.advertisingId.isNullOrEmpty()) {
        "$fwDidIdPrefix${advertisingIdInfo.advertisingId}"
    } else {
        ""
    }

    requestConfiguration.addKeyValue("_fw_is_lat", fwIsLat)
    requestConfiguration.addKeyValue("_fw_did", fwDid)
    requestConfiguration.addKeyValue("ltlg", latlng)
    requestConfiguration.addKeyValue("zipcode", prerollConfig.zipCode)
    requestConfiguration.addKeyValue("appStoreId", prerollConfig.applicationName)
    requestConfiguration.addKeyValue("_fw_app_bundle", prerollConfig.playStoreId)
    requestConfiguration.addKeyValue("sensitivecontent", prerollConfig.sensitiveContent)
    // The user agent is cached in AdUtils, so a WebView is built only on the first request.
    // Building a WebView needs the main thread, so the caller must resume here on it after the IO
    // switch.
    if (AdUtils.userAgent == null) {
        AdUtils.userAgent = WebView(context).settings.userAgentString
    }
    val ua = AdUtils.userAgent ?: ""
    var encodedUserAgent = ""
    try {
        // Percent-encodes the agent, so a space becomes %20; if encoding fails the value stays
        // empty.
        encodedUserAgent = Uri.encode(ua)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    requestConfiguration.addKeyValue("_fw_h_user_agent", encodedUserAgent)
    requestConfiguration.addKeyValue("_fw_nielsen_app_id", prerollConfig.nielsenAppId)
    requestConfiguration.addKeyValue("_fw_vcid2", mParticleId)
    // Numbering starts at 1: ["news", "sports"] gives content_section1=news and
    // content_section2=sports.
    contentSections.forEachIndexed { index, section ->
        requestConfiguration.addKeyValue("content_section${index + 1}", section)
    }
    if (isLatEnabled) {
        requestConfiguration.addKeyValue("comscore_device", "none")
        requestConfiguration.addKeyValue("comscore_did_x", "none")
        requestConfiguration.addKeyValue("comscore_platform", "none")
        requestConfiguration.addKeyValue("comscore_impl_type", "none")
    } else {
        requestConfiguration.addKeyValue("comscore_device", deviceModel)
        requestConfiguration.addKeyValue("comscore_did_x", advertisingIdInfo.advertisingId)
        requestConfiguration.addKeyValue("comscore_platform", "android")
        requestConfiguration.addKeyValue("comscore_impl_type", "a")
    }

    // In the US Privacy string format, the third character carries the opt-out flag.
    val ccpaValue = if (ccpaOptOut) "1YYN" else "1YNN"
    requestConfiguration.addKeyValue("_fw_us_privacy", ccpaValue)
    // GPP keys are added only when the config provides them.
    fwConfig.gppConsentStr?.let {
        requestConfiguration.addKeyValue("gpp", it)
    }

    fwConfig.gppSID?.let {
        requestConfiguration.addKeyValue("gpp_sid", it)
    }

    // Logs every key-value added so far, one "key:value" per line.
    Timber.d(
        "FwRequestKeyValue: %s",
        requestConfiguration.keyValueConfigurations.joinToString("\n") {
            "${it.key}:${it.value}"
        }
    )

    requestConfiguration.addCapabilityConfiguration(
        CapabilityConfiguration(
            fwConstants.CAPABILITY_RECORD_VIDEO_VIEW(),
            IConstants.CapabilityStatus.ON
        )
    )

    // Only live requests declare a preroll slot here, at time position 0.0.
    if (isLiveStream) {
        requestConfiguration.addSlotConfiguration(
            TemporalSlotConfiguration(
                "preroll", "preroll",
                0.0
            )
        )
    }

    // Cleared before the new request so finishAds cannot report COMPLETED from an earlier
    // impression.
    adImpressed = false

    // Registered before submitting so that the completion event reaches the view's run; finishAds
    // removes it again.
    fwContext.addEventListener(
        fwConstants.EVENT_REQUEST_COMPLETE(),
        this@playAdRequest
    )

    val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo

    // No network, a disconnected network or any non-Wi-Fi type falls back to the cellular timeout.
    val isWifi = activeNetworkInfo != null &&
        activeNetworkInfo.isConnected &&
        activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI

    val requestTimeout = if (isWifi) {
        prerollConfig.requestTimeoutWifi
    } else {
        prerollConfig.requestTimeoutMobileCellular
    }

    fwContext.submitRequestWithConfiguration(requestConfiguration, requestTimeout)
    // Reported right after submission; success or failure arrives later as an event.
    listener?.onStateChanged(PreRollState.REQUESTED)
}
