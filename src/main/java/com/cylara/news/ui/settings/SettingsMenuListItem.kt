/*
 * A parcelable description of one settings row, holding its resource IDs, target detail, analytics
 * action and selection flag. withSelected returns a changed copy.
 */
package com.cylara.news.ui.settings

import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.weather.navigation.WeatherSettingsDetail

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class SettingsMenuListItem(
    val title: Int,
    val drawableId: Int,
    val detail: WeatherSettingsDetail,
    val trackingName: WeatherActionName,
    val selected: Boolean
) : Parcelable {
    fun withSelected(selected: Boolean) = copy(selected = selected)
}
