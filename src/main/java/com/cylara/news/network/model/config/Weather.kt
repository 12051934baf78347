/*
 * Holds weather settings parsed by Gson: an integer client ID, language, key and endpoint strings,
 * and nested location, notification, radar and layout objects. Getters cover six of the nine
 * fields, while clientID, language and searchEndpoint are read only by equals, hashCode and
 * toString. All nine fields decide equality, and nested objects are compared through their own
 * equals.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Weather {
    /**
     * Declared as Int? rather than Int, so a missing key stays null instead of 0, and null and 0
     * are not equal.
     */
    @SerializedName("clientID")
    private var clientID: Int? = null

    @SerializedName("language")
    private var language: String? = null

    @SerializedName("sdkKey")
    private var sdkKey: String? = null

    @SerializedName("searchEndpoint")
    private var searchEndpoint: String? = null

    @SerializedName("dataEndpoint")
    private var dataEndpoint: String? = null

    @SerializedName("defaultLocation")
    private var defaultLocation: DefaultLocation? = null

    @SerializedName("notifications")
    private var notifications: Notifications? = null

    @SerializedName("interactiveRadar")
    private var interactiveRadar: InteractiveRadar? = null

    /**
     * The JSON key is "defaultLayout", but the value is a WeatherModules, so the layout is its
     * list of module names.
     */
    @SerializedName("defaultLayout")
    private var defaultLayout: WeatherModules? = null

    /**
     * Getters return stored values unchanged, or null when the key was absent.
     */
    fun getDataEndpoint(): String? {
        return dataEndpoint
    }

    fun getDefaultLayout(): WeatherModules? {
        return defaultLayout
    }

    fun getDefaultLocation(): DefaultLocation? {
        return defaultLocation
    }

    fun getInteractiveRadar(): InteractiveRadar? {
        return interactiveRadar
    }

    fun getNotifications(): Notifications? {
        return notifications
    }

    fun getSdkKey(): String? {
        return sdkKey
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Weather) return false

        if (clientID != other.clientID) return false
        if (language != other.language) return false
        if (sdkKey != other.sdkKey) return false
        if (searchEndpoint != other.searchEndpoint) return false
        if (dataEndpoint != other.dataEndpoint) return false
        if (defaultLocation != other.defaultLocation) return false
        if (notifications != other.notifications) return false
        if (interactiveRadar != other.interactiveRadar) return false
        if (defaultLayout != other.defaultLayout) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding nine fields by 31 overflows quickly: with clientID 1 and the rest null, the
        // result is 31^8 = 852,891,037,441, which wraps to -1,807,454,463 as an Int.
        var result = clientID?.hashCode() ?: 0
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (sdkKey?.hashCode() ?: 0)
        result = 31 * result + (searchEndpoint?.hashCode() ?: 0)
        result = 31 * result + (dataEndpoint?.hashCode() ?: 0)
        result = 31 * result + (defaultLocation?.hashCode() ?: 0)
        result = 31 * result + (notifications?.hashCode() ?: 0)
        result = 31 * result + (interactiveRadar?.hashCode() ?: 0)
        result = 31 * result + (defaultLayout?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Weather(clientID=$clientID, language=$language, sdkKey=$sdkKey, " +
                "searchEndpoint=$searchEndpoint, dataEndpoint=$dataEndpoint, defaultLocation=$defaultLocation, " +
                "notifications=$notifications, interactiveRadar=$interactiveRadar, defaultLayout=$defaultLayout)"
    }
}
