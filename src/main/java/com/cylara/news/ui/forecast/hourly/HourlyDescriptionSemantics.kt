/*
 * Builds an hourly item's accessibility description from one model field chosen by
 * preferredChoice, using prefix as either a format pattern or a suffix.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.ui.weather.hourly.HourlyUiModel

class HourlyDescriptionSemantics(val hourlyModel: HourlyUiModel, val prefix: String, val preferredChoice: Int): (SemanticsPropertyReceiver) -> Unit {
    /**
     * Defaults preferredChoice to 0, which selects the formatted precipitation branch.
     */
    constructor(prefix: String, hourlyModel: HourlyUiModel) : this(hourlyModel, prefix, 0)

    override fun invoke(s: SemanticsPropertyReceiver) {
        when (preferredChoice) {
            0 -> {
                s.contentDescription = java.lang.String.format(prefix, hourlyModel.precipitation)
            }
            1 -> {
                // For humidity 80 and prefix "humidity", this produces "80% humidity".
                s.contentDescription = hourlyModel.humidity.toString() + "% " + prefix
            }
            else -> {
                s.contentDescription = hourlyModel.windSpeed.toString()+prefix
            }
        }
    }
}
