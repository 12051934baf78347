/*
 * String helpers that turn blank text into null and expand backslash escape sequences.
 */
package com.cylara.identity.ext

fun String.nullIfBlank(): String? = this.ifBlank { null }

fun String.unescapeString(): String = this.replace("\\n", "\n")
    .replace("\\t", "\t")
    .replace("\\r", "\r")
    .replace("\\\"", "\"")
