/*
 * Declares the app's stored settings as abstract properties and functions, then adds many other
 * names for them as members with bodies. Each of these reads or writes one of the abstract
 * members, so a write through any name is seen through all the others. An implementation only has
 * to supply the abstract members for every other name to work. Some names invert the stored flag,
 * as isCelsius does with showFahrenheitValues. The top-level extensions at the end give
 * function-style reads of properties.
 */
package com.cylara.news.core

/**
 * The app's stored user settings. [SharedPreferenceStorage] keeps them in SharedPreferences; the
 * members with bodies are the other names callers read the same settings by.
 */
interface PreferenceStorage {
    var onboardingCompleted: Boolean
    var onboardingWeatherCompleted: Boolean
    var watchReplayModeOn: Boolean
    var sunsetDone: Boolean
    val wwwSubdomain: String
    val emptyValue: String
    var adobeSavedMonthName: String?
    var adobeTimesVisited: Int
    var adobeIsOldVisitor: Boolean
    var adobeLastVisitDate: Long
    var dismissedBreakingNewsId: Int
    var dismissedExclusiveNewsId: Int
    var dismissedBroadcastNewsId: Int
    var selectedRadarLayerName: String?
    var selectedOverlays: Set<String>
    var selectedMapType: String?
    var lastVisitTime: Long
    var usPrivacy: String?
    var rdpAdsValue: Int
    var uniqueDeviceId: String?
    var twcOneTimeUnsubscribe: Boolean
    var fcmToken: String?
    var alertInboxLastVisitTime: Long
    var webTextZoomLevel: Int
    var showFahrenheitValues: Boolean
    var videoAutoPlayFlag: Int
    var weatherHourlyGraphType: String?
    var lastUpdatedConfigTime: Long
    var versionName: String?
    var isOneTimeAlertInboxClear: Boolean
    var onGoingRefreshInterval: Int
    var isOngoingNotificationEnabled: Boolean
    var homePage: String?
    var adobeExpCloudId: String?
    var currentConditionMode: String?
    var currentConditionIconCode: String?
    var autoPlayRadar: Boolean
    var userModifiedWeatherLayout: Boolean
    var defaultLayout: List<*>?
    var timeDisplayModeName: String?
    var firebaseId: String?
    var inAppMessagingEnabled: Boolean
    var isAltForecastEnabled: Boolean
    val isTwcAlertsEnabled: Boolean
    val gppString: String?
    val gppSid: String?
    val fwDefaultAssetId: String
    val fwServerUrl: String
    val isAdsDisabled: Boolean
    val isFeatureEnabled: Boolean
    val isLocationTrackingEnabled: Boolean
    val isNotificationSoundEnabled: Boolean
    val isMarketSupported: Boolean
    val isDebugMode: Boolean
    val isPremiumUser: Boolean
    val isWeatherLayoutSupported: Boolean

    fun setOnboardingCompleted()
    fun setOnboardingWeatherCompleted()
    fun setAdobeIsOldVisitor()
    fun setSelectedOverlays(overlays: HashSet<String>)
    fun setRegisteredForTwcAlerts()
    fun resetVersionName()
    fun getPrimaryFacadeString(): String
    fun getSecondaryFacadeString(): String
    fun clearCachedData()
    fun setUserModifiedWeatherLayout()
    fun setAlertsUnregistered(unregistered: Boolean)
    fun getFeatureStatus(): Int
    fun setInstalledVersionPriorTo7(prior: Boolean)

    // Other names for the settings above.
    var isFahrenheit: Boolean
        get() = showFahrenheitValues
        set(value) { showFahrenheitValues = value }
    /**
     * Like isFahrenheit above, useFahrenheit has no value of its own: both get and set go straight
     * to showFahrenheitValues.
     */
    var useFahrenheit: Boolean
        get() = showFahrenheitValues
        set(value) { showFahrenheitValues = value }
    val isImperialUnits: Boolean get() = showFahrenheitValues
    fun isTempUnitFahrenheit() = showFahrenheitValues
    fun setIsTempUnitFahrenheit(fahrenheit: Boolean) { showFahrenheitValues = fahrenheit }
    /**
     * isCelsius and useMetricUnits return the negation: with showFahrenheitValues false, both
     * return true.
     */
    fun isCelsius() = !showFahrenheitValues
    fun useMetricUnits() = !showFahrenheitValues
    /**
     * lastConfigUpdate, getLastConfigUpdateTime and updateConfig all use lastUpdatedConfigTime;
     * updateConfig takes a time, not a config.
     */
    var lastConfigUpdate: Long
        get() = lastUpdatedConfigTime
        set(value) { lastUpdatedConfigTime = value }
    fun getLastConfigUpdateTime() = lastUpdatedConfigTime
    fun updateConfig(time: Long) { lastUpdatedConfigTime = time }
    /**
     * setLastRunTime and updateLastVisit both write lastVisitTime, so the latest call of either
     * wins.
     */
    fun setLastRunTime(time: Long) { lastVisitTime = time }
    fun updateLastVisit(time: Long) { lastVisitTime = time }
    /**
     * saveFcmToken and setPushToken both write fcmToken, and a null token is stored as given.
     */
    fun saveFcmToken(token: String?) { fcmToken = token }
    fun setPushToken(token: String?) { fcmToken = token }
    fun isInAppMessagingEnabled() = inAppMessagingEnabled
    fun isWatchReplayModeOn() = watchReplayModeOn
    fun isSunsetDone() = sunsetDone
    fun saveHomePage(page: String) { homePage = page }
    /**
     * Overlay reads return selectedOverlays as is. The writes call the abstract
     * setSelectedOverlays function instead of assigning the property, so every alias ends in the
     * implementation's setSelectedOverlays.
     */
    fun activeWeatherOverlays(): Set<String>? = selectedOverlays
    fun setActiveWeatherOverlays(overlays: HashSet<String>) = setSelectedOverlays(overlays)
    fun getSelectedLayerName() = selectedRadarLayerName
    /**
     * isAutoPlayRadar, isRadarAutoplayEnabled and saveAutoPlay all share autoPlayRadar.
     */
    fun isAutoPlayRadar() = autoPlayRadar
    fun isRadarAutoplayEnabled() = autoPlayRadar
    fun saveAutoPlay(autoPlay: Boolean) { autoPlayRadar = autoPlay }
    fun saveRadarLayer(name: String?) { selectedRadarLayerName = name }
    fun saveMapType(type: String?) { selectedMapType = type }
    fun loadOverlays(): Set<String>? = selectedOverlays
    fun saveOverlays(overlays: HashSet<String>) = setSelectedOverlays(overlays)
    /**
     * True only for a non-null, non-empty layout: null and emptyList() give false, and
     * listOf("radar") gives true.
     */
    fun hasSavedWeatherModules() = !getDefaultLayoutList().isNullOrEmpty()
    /**
     * Stored in defaultLayout, typed List<*>; getDefaultLayoutList casts it back to List<String>.
     */
    fun saveWeatherModules(modules: List<String>?) { defaultLayout = modules }
    fun saveWeatherModuleLayoutOrder(modules: List<String>) = saveWeatherModules(modules)
    fun setDefaultVideoSetting(flag: Int) { videoAutoPlayFlag = flag }
    fun getAutoPlayPreference() = videoAutoPlayFlag
    fun setPreference(flag: Int) { videoAutoPlayFlag = flag }
    /**
     * Sets all three dismissed ids to 0; the lastXxxItemId getters below read these same fields,
     * so afterwards lastBreakingItemId() returns 0.
     */
    fun clearDismissedContentIds() {
        dismissedBreakingNewsId = 0
        dismissedExclusiveNewsId = 0
        dismissedBroadcastNewsId = 0
    }
    fun saveDismissedBreakingId(id: Int) { dismissedBreakingNewsId = id }
    fun saveDismissedExclusiveId(id: Int) { dismissedExclusiveNewsId = id }
    fun saveDismissedBroadcastId(id: Int) { dismissedBroadcastNewsId = id }
    fun lastBreakingItemId() = dismissedBreakingNewsId
    fun setLastBreakingItemId(id: Int) { dismissedBreakingNewsId = id }
    fun lastExclusiveItemId() = dismissedExclusiveNewsId
    fun setLastExclusiveItemId(id: Int) { dismissedExclusiveNewsId = id }
    /**
     * lastTopNewsItemId pairs with dismissedBroadcastNewsId, the same field as
     * saveDismissedBroadcastId and getDismissedBroadcastNewsId2.
     */
    fun lastTopNewsItemId() = dismissedBroadcastNewsId
    fun setLastTopNewsItemId(id: Int) { dismissedBroadcastNewsId = id }
    fun getDismissedBroadcastNewsId2() = dismissedBroadcastNewsId
    fun getCurrentConditionIconCode2() = currentConditionIconCode
    fun isAdobeIsOldVisitor() = adobeIsOldVisitor
    fun isOnboardingWeatherCompleted() = onboardingWeatherCompleted
    fun setOnboardingComplete() = setOnboardingCompleted()
    fun setOnboardingShown() = setOnboardingWeatherCompleted()
    /**
     * The cast is unchecked: a list holding non-String items gets through here and fails only when
     * an element is used as a String.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDefaultLayoutList() = defaultLayout as List<String>?
    val hourlyToggle: String? get() = weatherHourlyGraphType
    val hourlyGraphType: String? get() = weatherHourlyGraphType
    fun saveGraphType(type: String) { weatherHourlyGraphType = type }
    fun setHourlyGraphType(type: String) { weatherHourlyGraphType = type }
    fun getTextSize() = webTextZoomLevel
    fun setTextSize(size: Int) { webTextZoomLevel = size }
    var lastAlertCenterVisit: Long
        get() = alertInboxLastVisitTime
        set(value) { alertInboxLastVisitTime = value }
    fun loadLastAlertsVisit() = alertInboxLastVisitTime
    /**
     * Inverted. loadStaleAlertsData is true while isOneTimeAlertInboxClear is false, and
     * setLoadStaleAlertsData(true) stores false. So setLoadStaleAlertsData(x) followed by
     * loadStaleAlertsData() gives back x.
     */
    fun loadStaleAlertsData() = !isOneTimeAlertInboxClear
    fun setLoadStaleAlertsData(load: Boolean) { isOneTimeAlertInboxClear = !load }
    fun onAlertsRegistered() = setRegisteredForTwcAlerts()
    /**
     * Both names read onGoingRefreshInterval; only ongoingNotificationInterval can also write it.
     */
    val ongoingNotificationIntervalMinutes: Int get() = onGoingRefreshInterval
    var ongoingNotificationInterval: Int
        get() = onGoingRefreshInterval
        set(value) { onGoingRefreshInterval = value }
    /**
     * setPrivacyOptOut writes rdpAdsValue, and setUsPrivacyString writes usPrivacy.
     */
    fun setPrivacyOptOut(value: Int) { rdpAdsValue = value }
    fun setUsPrivacyString(value: String) { usPrivacy = value }
    fun getExperienceCloudId() = adobeExpCloudId
    fun setExperienceCloudId(id: String?) { adobeExpCloudId = id }
    /**
     * isReturningVisitor reads adobeIsOldVisitor, and recordVisit calls setAdobeIsOldVisitor.
     */
    val isReturningVisitor: Boolean get() = adobeIsOldVisitor
    fun recordVisit() = setAdobeIsOldVisitor()
    /**
     * getFirstVisitMillis and getLastVisitTimeMillis both return adobeLastVisitDate, so they
     * always agree, and setLastVisitMillis changes both.
     */
    fun getFirstVisitMillis() = adobeLastVisitDate
    fun getLastVisitTimeMillis() = adobeLastVisitDate
    fun setLastVisitMillis(time: Long) { adobeLastVisitDate = time }
    fun getLastVisitDay() = adobeSavedMonthName
    fun setLastVisitDay(month: String) { adobeSavedMonthName = month }
    /**
     * getVisitCount and setVisitCount read and write adobeTimesVisited.
     */
    fun getVisitCount() = adobeTimesVisited
    fun setVisitCount(count: Int) { adobeTimesVisited = count }
    fun getSavedSection() = homePage
    /**
     * nbcUuid and deviceId both read uniqueDeviceId; neither has a setter, so writes go to
     * uniqueDeviceId itself.
     */
    val nbcUuid: String? get() = uniqueDeviceId
    val deviceId: String? get() = uniqueDeviceId
    val getIABGPPHDRGppString: String? get() = gppString

    // Development switches (see DevSharedPreferenceStorage).
    fun getApiSubDomain() = wwwSubdomain
    fun getCountryCode() = emptyValue
    val testAdsEnabled: Boolean get() = isLocationTrackingEnabled
    fun isTestMode() = isLocationTrackingEnabled
    fun isTestEnvironment() = isPremiumUser
    val isFwDevEnvironment: Boolean get() = isAdsDisabled
    fun isDevEnvironment() = isAdsDisabled
    fun useStageEnvironment() = isMarketSupported
    fun useAnalyticsTestEnvironment() = isWeatherLayoutSupported
    fun useLaunchDarklyTestKey() = isNotificationSoundEnabled
    var shouldShowOnboardingForTesting: Boolean
}

// Function-form names of settings that are properties above.
fun PreferenceStorage.isFahrenheit() = showFahrenheitValues
/**
 * Extensions are resolved statically, so an implementation cannot override them; each one reads
 * the property it names.
 */
fun PreferenceStorage.getVersionName() = versionName
fun PreferenceStorage.getSelectedMapType() = selectedMapType
/**
 * A null selectedMapType comes back here as an empty string, while getSelectedMapType above keeps
 * the null.
 */
fun PreferenceStorage.getSelectedRadarLocation() = selectedMapType.orEmpty()
fun PreferenceStorage.getSelectedOverlays(): Set<String>? = selectedOverlays
fun PreferenceStorage.getSelectedRadarLayerName() = selectedRadarLayerName
fun PreferenceStorage.setSelectedRadarLayerName(name: String?) { selectedRadarLayerName = name }
