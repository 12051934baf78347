/*
 * Groups every section of the forecast screen into one mutable holder, from current conditions to
 * the map gallery and meta.
 */
package com.cylara.news.ui.forecast

import com.cylara.news.model.Article
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.Meta
import com.cylara.news.ui.weather.alerts.WeatherAlertsUIModel
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel
import com.cylara.news.ui.weather.hourly.HourlyUiModel
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.ui.weather.video.VideoUiModel

/**
 * Every field but tenDayConditionVM starts null, so readers must handle absent sections. The
 * ten-day list starts empty instead. All fields are var, so equals and hashCode follow later
 * changes.
 */
data class ForecastUiModel(
  var currentConditionsUIModel: CurrentConditionsUIModel? = null,
  var weatherAlerts: WeatherAlertsUIModel? = null,
  var hourlyUiModels: List<HourlyUiModel>? = null,
  var tenDayConditionVM: List<TenDayVM> = emptyList(),
  var videoForecast: VideoUiModel? = null,
  var breakingContent: Article? = null,
  var mapGallery: GalleryUiModel? = null,
  var meetTheTeam: MeetTheTeam? = null,
  var meta: Meta? = null
)
