/*
 * Wraps a Ktor Url built by parsing the given string at construction.
 */
package com.cylara.identity.helpers

class Url(urlString: String) {
    val url: io.ktor.http.Url = io.ktor.http.Url(urlString)
}
