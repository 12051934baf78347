/*
 * Converts a small subset of HTML into a Compose AnnotatedString. The input is split into tag and
 * text tokens; <br> becomes a newline, <strong> and <b> push bold, and <u> pushes underline. Each
 * pushed style index is stored under its closing tag so that tag can pop it later. Unsupported
 * tags and unmatched closing tags are appended as literal text.
 */
package com.cylara.identity.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.toLowerCase

/**
 * Matches either a whole tag, from < up to one or more >, or a run of text with no angle brackets.
 * A lone < or > matches neither and is dropped.
 */
private val tokenRegex = Regex("(<[^>]*>+|[^<>]+)")
private val tagRegex = Regex("<[^>]*>+")

fun String.toAnnotatedString():AnnotatedString{
    val tokens = tokenRegex.findAll(this).map { it.value }.toList()
    val builder = AnnotatedString.Builder()
    val style = mutableMapOf<String, MutableList<Int>>()
    tokens.forEach { token ->
        if (token.isEmpty()) return@forEach

        if (tagRegex.matches(token)) {
            val tokenLower = token.toLowerCase(Locale.current)
            if (token.startsWith("</")) { // closing tag
                // The lookup uses the lowercased token, so </B> closes a style opened by <b>.
                style[tokenLower]?.let { styleIndices ->
                    if (styleIndices.isNotEmpty()) {
                        // Pops the newest open style for this tag, which also closes any styles
                        // pushed after it.
                        builder.pop(styleIndices.removeAt(styleIndices.lastIndex))
                        return@forEach // done with a pop operation
                    }
                }
            }
            // only supported tags get a style, others are kept as text
            when {
                // Must come before the <b check, since "<br" also starts with "<b".
                tokenLower.startsWith("<br") -> {
                    builder.append('\n')
                    return@forEach
                }
                tokenLower.startsWith("<strong") -> {
                    Pair(builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold)), "</strong>")
                }
                tokenLower.startsWith("<b") -> {
                    Pair(builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold)), "</b>")
                }
                tokenLower.startsWith("<u") -> {
                    Pair(builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline)), "</u>")
                }
                else -> {
                    builder.append(token)
                    return@forEach
                }
            }.let {
                // Example: "<b>x</b>" pushes bold and stores its index under "</b>", then appends
                // x, and the closing tag pops that index.
                style.getOrPut(it.second) { mutableListOf() }.add(it.first)
            }
        } else {
            builder.append(token)
        }
    }
    return builder.toAnnotatedString()
}
