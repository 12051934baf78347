/*
 * Formats digit strings as area code, prefix and line number, and strips that punctuation back
 * out.
 */
package com.cylara.identity.helpers

private val PHONE_FORMAT_REGEX = Regex("(\\d{3})(\\d{1,3})?(\\d{1,4})?")

private val PHONE_STRIP_REGEX = Regex("\\(|\\)|\\s|-")

/**
 * 5551234567 gives (555) 123-4567, and a partial 5551 gives (555) 1- because unmatched groups are
 * empty. Input longer than ten characters, or with fewer than three digits, is returned unchanged.
 */
internal fun formatPhoneNumber(number: String): String = if (number.length > 10) {
    number
} else {
    PHONE_FORMAT_REGEX.replace(number) { result ->
        val (areaCode, prefix, lineNumber) = result.destructured
        "($areaCode) $prefix-$lineNumber"
    }
}

internal fun CharSequence.stripPhoneFormatting(): String = PHONE_STRIP_REGEX.replace(this, "")
