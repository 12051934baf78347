/*
 * Parses a dotted version such as "3.12" into (3, 12), or returns null when any step throws.
 */
package com.cylara.identity.helpers

internal fun parseApiVersion(version: String): Pair<Int, Int>? = try {
    val parts = version.split(".")
    val first = parts[0].toInt()
    val second = parts[1].toInt()
    Pair(first, second)
} catch (e: Exception) {
    null
}
