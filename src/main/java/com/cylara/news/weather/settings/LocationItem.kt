package com.cylara.news.weather.settings

import android.content.Context
import com.cylara.news.model.room.Location
import com.cylara.news.utils.LocationHelper

/**
 * A weather location row of the location settings: the location, whether it is the selected one,
 * the location permissions its device row needs, and its alert switches.
 */
class LocationItem(
    private val context: Context,
    val location: Location,
    private val locationHelper: LocationHelper,
    private val listener: LocationItemListener? = null,
) {
    interface LocationItemListener {
        fun onAlertToggled(loc: Location, alertToggled: String)
    }

    /**
     * Starts false. The list shows the selected row's name in bold.
     */
    private var selected = false

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected() = selected

    val name: String get() = location.fullName

    /** Alerts of the device's row follow the device, so they need location access all the time. */
    fun hasLocationPermission() = locationHelper.hasLocationPermission(context)

    fun hasBackgroundPermission() = locationHelper.hasBackgroundPermission(context)

    /** Switches one alert of the location and reports it with its title, e.g. "Lightning on". */
    fun toggleAlert(title: String, on: Boolean, set: (Location, Boolean) -> Unit) {
        set(location, on)
        // Without a listener the flag still changes; only the report is skipped.
        listener?.onAlertToggled(location, "$title ${if (on) "on" else "off"}")
    }
}
