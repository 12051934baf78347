/*
 * Email helpers: a syntax pattern for addresses, and a masker that hides the middle of the local
 * part and of the first domain label.
 */
package com.cylara.identity.helpers

internal val EMAIL_REGEX = Regex(
    pattern = "^\\s*(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@" +
        "((\\[[0-9]{1,3}\\\\.[0-9]{1,3}\\\\.[0-9]{1,3}\\\\.[0-9]{1,3}\\])|(([a-zA-Z0-9\\\\-]+\\.)+[a-zA-Z]{2,}))\\s*\$",
)

@Suppress("MagicNumber")
fun maskEmail(value: String): String =
    if (value.contains("@")) {
        val parts = value.split("@")
        val name = parts[0]
        val domain = parts[1]
        if (name.isNotBlank() && domain.isNotBlank()) {
            val domainParts = domain.split(".")
            val updatedDomain = domainParts.mapIndexed { index, part ->
                if (index == 0) {
                    "${part.first()}****${part.last()}"
                } else {
                    part
                }
            }.joinToString(".")
            "${name.first()}****${name.last()}@$updatedDomain"
        } else {
            value
        }
    } else {
        value
    }
