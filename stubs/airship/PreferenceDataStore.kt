// Stand-in for Airship's stored values and privacy features (com.urbanairship.android:urbanairship-core),
// which the registry does not serve: values are kept in memory for the process; every feature is
// enabled until disabled.
package com.urbanairship

class PreferenceDataStore {
    private val values = HashMap<String, Any>()

    fun put(key: String, value: Boolean) = synchronized(values) { values[key] = value }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = synchronized(values) { values[key] as? Boolean ?: defaultValue }
}

class PrivacyManager {
    private val disabled = HashSet<Feature>()

    enum class Feature { PUSH }

    fun enable(feature: Feature) = synchronized(disabled) { disabled.remove(feature) }

    fun disable(feature: Feature) = synchronized(disabled) { disabled.add(feature) }

    fun isEnabled(feature: Feature): Boolean = synchronized(disabled) { feature !in disabled }
}

/**
 * Take-off options: the new app builds them in its autopilot (keys, notification icons and accent
 * colour) and reads the permission prompt flag; the old generation sets its keys and checks them.
 */
class AirshipConfigOptions(@JvmField val isPromptForPermissionOnUserNotificationsEnabled: Boolean = true) {
    @JvmField var transport: String? = null
    @JvmField var gcmSender: String? = null
    @JvmField var inProduction: Boolean = false
    @JvmField var productionAppKey: String? = null
    @JvmField var productionAppSecret: String? = null
    @JvmField var developmentAppKey: String? = null
    @JvmField var developmentAppSecret: String? = null
    @JvmField var notificationIcon: Int = 0
    @JvmField var notificationLargeIcon: Int = 0
    @JvmField var notificationAccentColor: Int = 0

    fun isValid(): Boolean {
        val key = if (inProduction) productionAppKey else developmentAppKey
        val secret = if (inProduction) productionAppSecret else developmentAppSecret
        return !key.isNullOrEmpty() && !secret.isNullOrEmpty() && gcmSender != null
    }

    class Builder {
        private val options = AirshipConfigOptions()

        fun setDevelopmentAppKey(key: String) = apply { options.developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String) = apply { options.developmentAppSecret = secret }
        fun setProductionAppKey(key: String) = apply { options.productionAppKey = key }
        fun setProductionAppSecret(secret: String) = apply { options.productionAppSecret = secret }
        fun setInProduction(inProduction: Boolean) = apply { options.inProduction = inProduction }
        fun setNotificationIcon(icon: Int) = apply { options.notificationIcon = icon }
        fun setNotificationLargeIcon(icon: Int) = apply { options.notificationLargeIcon = icon }
        fun setNotificationAccentColor(color: Int) = apply { options.notificationAccentColor = color }
        fun build(): AirshipConfigOptions = options
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
