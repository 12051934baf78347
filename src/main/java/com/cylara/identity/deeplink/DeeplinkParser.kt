package com.cylara.identity.deeplink

import io.ktor.http.Url

/**
 * Recognises and parses a deeplink of one kind.
 */
internal interface DeeplinkMatcher<T : Deeplink> {
    fun matches(url: Url): Boolean

    fun parse(url: Url): T
}

/**
 * Turns an intent's data string into the identity deeplink it carries.
 */
internal object DeeplinkParser {
    /**
     * The first matcher that matches wins, so order matters if patterns overlap.
     */
    val matchers: List<DeeplinkMatcher<out Deeplink>> = listOf(Deeplink.CreateNewPassword)

    fun parse(dataString: String?): Deeplink {
        if (dataString == null) return Deeplink.None
        val url = Url(dataString)
        // No match gives None, just as a null string does.
        return matchers.firstOrNull { it.matches(url) }?.parse(url) ?: Deeplink.None
    }
}
