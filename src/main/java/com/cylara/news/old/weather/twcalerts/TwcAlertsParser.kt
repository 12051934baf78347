/*
 * Turns push notification extras into localized alert text: each builder looks up a string
 * resource whose name comes from the locKey extra and formats it with other values from the same
 * bundle. A builder returns null when a required extra is missing or empty, or when lookup or
 * formatting throws, and logs the extras in the throwing case.
 */
package com.cylara.news.old.weather.twcalerts

import android.content.Context
import android.os.Bundle
import timber.log.Timber

object TwcAlertsParser {

    fun buildAlertEndMessage(context: Context, cityName: String?, extras: Bundle): String? {
        val locaKey = extras.getString("locKey", null)
        val endDateKey = extras.getString("endDate", null)
        val endTimeKey = extras.getString("endTime", null)
        if (!locaKey.isNullOrEmpty() && !endDateKey.isNullOrEmpty() && !endTimeKey.isNullOrEmpty()) {
            try {
                // getIdentifier returns 0 for an unknown name, and getString then throws, which
                // the catch turns into a logged null.
                val alertResId = context.resources.getIdentifier(locaKey, "string", context.packageName)
                // Format arguments are passed as city, end date, end time, so the resource's
                // placeholders must expect that order.
                return context.getString(alertResId, cityName, endDateKey, endTimeKey)
            } catch (e: Exception) {
                Timber.e(e, "NWS - Extras = $extras, Location = $cityName")
            }
        }
        return null
    }

    fun buildPrecipitationDistanceMessage(
        context: Context,
        cityName: String?,
        extras: Bundle,
    ): String? {
        val locationKey = extras.getString("locKey", null)
        val storm = extras.getString("radius", null)
        if (!locationKey.isNullOrEmpty() && !storm.isNullOrEmpty()) {
            try {
                val alertResId =
                    context.resources.getIdentifier(locationKey, "string", context.packageName)
                // Here the radius comes before the city name, the reverse of the end message's
                // order.
                return context.getString(alertResId, storm, cityName)
            } catch (e: Exception) {
                Timber.e(e, "Precipitation Distance - Extras = $extras, Location = $cityName")
            }
        }
        return null
    }

    fun buildPrecipitationTimeMessage(context: Context, extras: Bundle): String? {
        // startMin may come as a String or an Int; any other type, non-numeric text, or a missing
        // value yields null.
        val locationKey = extras.get("locKey") as String?
        val locationName = extras.get("locAlias") as String?
        val startTime = when(val startMin = extras.get("startMin")) {
            is String -> startMin.toIntOrNull()
            else -> startMin as? Int
        } ?: return null
        // The startMin early return runs before these key checks, so a bad startMin returns null
        // without any log entry.
        if (!locationKey.isNullOrEmpty() && !locationName.isNullOrEmpty()) {
            try {
                val alertResId =
                    context.resources.getIdentifier(locationKey, "string", context.packageName)
                return context.getString(alertResId, locationName, startTime)
            } catch (e: Exception) {
                Timber.e(e, "Precipitation Time - Extras = $extras")
            }
        }
        return null
    }

}
