/*
 * Supplies a semantics block that sets an hourly item's accessibility content description from its
 * model. An instance can be passed anywhere Compose expects a SemanticsPropertyReceiver lambda.
 */
package com.cylara.news.ui.forecast.hourly

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.ui.weather.hourly.HourlyUiModel

class HourlyClearSemantics(val hourlyModel: HourlyUiModel, val prefix: Int): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        // Every branch, including else, assigns titleContentDesc. The description is therefore the
        // same for any prefix value, including negative values and values above 8.
        when (prefix) {
            0 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            1 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            2 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            3 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            4 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            5 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            6 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            7 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            8 -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
            else -> {
                s.contentDescription = hourlyModel.titleContentDesc
            }
        }
    }
}
