/*
 * Lists the three radar time ranges (past, both, future), each tying an icon, label and scrubber
 * width resource to an analytics action name; PAST maps to the one-hour action and FUTURE to the
 * six-hour one.
 */
package com.cylara.news.ui.radar

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylara.news.analytics.adobe.WeatherActionName
import com.veldato.nbcots.nbcphiladelphia.android.R

enum class TimeFrame(
    @DrawableRes val iconResId: Int,
    @StringRes val labelResId: Int,
    @DimenRes val widthResId: Int,
    val trackingValue: WeatherActionName
) {
    PAST(
        R.drawable.ic_radar_past,
        R.string.past,
        R.dimen.radar_scrubber_past_width,
        WeatherActionName.PAST_1_HR
    ),
    BOTH(
        R.drawable.ic_radar_both,
        R.string.both,
        R.dimen.radar_scrubber_both_width,
        WeatherActionName.BOTH
    ),
    FUTURE(
        R.drawable.ic_radar_future,
        R.string.future,
        R.dimen.radar_scrubber_future_width,
        WeatherActionName.FUTURE_6_HRS
    ),
}
