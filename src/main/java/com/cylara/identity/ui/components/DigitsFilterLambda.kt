/*
 * Holds two one-argument behaviours chosen by kind. Kind 0 keeps only the digits of an edited
 * TextFieldValue and reports them to a (String, Boolean) callback. Any other kind passes
 * maxLength, a Source target and a byte array to RawWebSocketCommonKt.a.
 */
package com.cylara.identity.ui.components

import androidx.compose.ui.text.input.TextFieldValue

import io.ktor.websocket.RawWebSocketCommonKt

import kotlinx.io.Source

class DigitsFilterLambda(val maxLength: Int, val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val tfv = p1 as TextFieldValue
                val filtered = tfv.text.filter { it.isDigit() }
                // Edits that leave more than maxLength digits are ignored. With maxLength 4,
                // "12-34" reports "1234" with true, while "12345" reports nothing.
                if (filtered.length <= maxLength) {
                    @Suppress("UNCHECKED_CAST")
                    val onChange = target as (String, Boolean) -> Any?
                    onChange(filtered, filtered.length == maxLength)
                }
                return Unit
            }
            else -> {
                val bytes = p1 as ByteArray
                return RawWebSocketCommonKt.a(maxLength, target as Source, bytes)
            }
        }
    }

}
