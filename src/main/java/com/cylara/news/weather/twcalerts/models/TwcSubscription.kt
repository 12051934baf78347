/*
 * Models a push alert subscription and turns it into the JSON request body. toJson writes the
 * top-level device fields first. It then builds one object per push setting, adding extra keys
 * that depend on the setting's numeric type and that setting's locations as a locs array. All of
 * these objects are gathered into a single pushSettings array. Nothing is validated, so empty
 * setting or location lists produce empty arrays.
 */
package com.cylara.news.weather.twcalerts.models

import org.json.JSONArray
import org.json.JSONObject

data class TwcSubscription(
    val siteCode: String,
    val address: String,
    val deviceId: String,
    val pcl: Int = 3,
    val plv: Int = 4,
    val pushSettings: ArrayList<TwcPushSetting>
) {

    // Builds the request body for the push subscription.
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("siteCode", this.siteCode)
        json.put("address", this.address)
        json.put("deviceId", this.deviceId)
        json.put("pcl", 3)
        json.put("plv", 4)

        // This list is presized to the setting count, and the order of the input list is kept in
        // the output array.
        val pushSettingsList = ArrayList<JSONObject>(this.pushSettings.size)

        for (setting in this.pushSettings) {
            val pushSettingJson = JSONObject()
            val type = setting.type

            pushSettingJson.put("type", type)
            setting.subTypes.let { subTypes ->
                setting.maxRange.let { maxRange ->
                    when (type) {
                        3 -> {
                            pushSettingJson.put("maxRange", maxRange)
                            pushSettingJson.put("subTypes", subTypes)
                        }
                        5 -> {
                            pushSettingJson.put("maxRange", maxRange)
                            pushSettingJson.put("minDbz", null)
                        }
                        7 -> {
                            pushSettingJson.put("subTypes", subTypes)
                        }
                        // This is the only branch that reads freq and maxStartTime.
                        8 -> {
                            pushSettingJson.put("freq", setting.freq)
                            pushSettingJson.put("maxStartTime", setting.maxStartTime)
                        }
                    }
                }
            }

            val locationsList = ArrayList<JSONObject>(setting.locations.size)

            setting.locations.let { locations ->
                for (loc in locations) {
                    val locationJson = JSONObject()
                    locationJson.put("id", loc.id)
                    locationJson.put("lat", loc.lat)
                    locationJson.put("lng", loc.lng)
                    locationJson.put("alias", loc.alias)
                    locationsList.add(locationJson)
                }
            }

            // Every setting gets a locs array, which is empty when the setting has no locations.
            val locations = JSONArray(locationsList)

            pushSettingJson.put("locs", locations)

            pushSettingsList.add(pushSettingJson)
        }

        val pushSettings = JSONArray(pushSettingsList)

        json.put("pushSettings", pushSettings)

        return json
    }

    companion object
}
