/*
 * Holds one location covered by a push setting, sent as an entry of locs.
 */
package com.cylara.news.weather.twcalerts.models

data class TwcAlertLocation(var id: String, var lat: Double, var lng: Double, var alias: String) {
    companion object
}
