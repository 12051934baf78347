package com.cylara.news.extension

/** A temperature reading as shown: "75°", or "-" when there is none. */
fun String?.formatTemp(): String = if (isNullOrEmpty()) "-" else "$this°"

/**
 * Alias of formatTemp, with the same "-" for null or empty.
 */
fun String?.formatTemperature() = formatTemp()

fun String?.toDisplayText() = formatTemp()
