package com.cylara.news.extension

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shortens a time written with seconds ("06:42:00 PM") to "6:42 PM"; text that is not such a time
 * comes back as it is.
 */
fun formatTime(value: String): String =
    runCatching {
        // Example: "06:42:00 PM" parses with hh:mm:ss aa and prints as "6:42 PM"; any parse
        // failure returns the input unchanged.
        SimpleDateFormat("h:mm a", Locale.US).format(SimpleDateFormat("hh:mm:ss aa", Locale.US).parse(value)!!)
    }.getOrDefault(value)
