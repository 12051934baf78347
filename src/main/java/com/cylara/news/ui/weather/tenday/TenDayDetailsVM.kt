/*
 * Exposes a forecast's nullable day and date texts as non-null strings, with null becoming empty
 * and the weekday upper-cased.
 */
package com.cylara.news.ui.weather.tenday

data class TenDayDetailsVM(val forecast: TenDayVM, val conditions: List<Condition>) {
    val upperDayOfWeek: String = forecast.dayOfWeek.orEmpty().uppercase()
    val date: String = forecast.date.orEmpty()
    val dayOfWeekDescription: String = forecast.dayOfWeekDescription.orEmpty()
}
