/*
 * Carries formatted telephone text together with the cursor position to use in it.
 */
package com.cylara.identity.helpers

class TelephoneFormattingResult(
    val text: String,
    val cursorPosition: Int,
)
