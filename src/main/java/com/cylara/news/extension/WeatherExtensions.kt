package com.cylara.news.extension

/**
 * A temperature as the widgets show it, with the degree sign; a missing value shows as "--°".
 */
fun String?.formatTemperature(): String = "${this ?: "--"}°"

fun String?.toDisplayText(): String = formatTemperature()
