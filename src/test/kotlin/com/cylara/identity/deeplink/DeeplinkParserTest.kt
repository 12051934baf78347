/*
 * Checks that a reset link carrying both a token and a code parses to CreateNewPassword, while a
 * link with no code, or a null input, gives None.
 */
package com.cylara.identity.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test

class DeeplinkParserTest {

    @Test
    fun passwordResetLinkIsParsedAndOtherLinksAreNot() {
        val reset = DeeplinkParser.parse("https://example.com/reset?idm_dl=create-new-password&token=t0k&code=c0d")
        assertEquals(Deeplink.CreateNewPassword(token = "t0k", code = "c0d"), reset)
        assertEquals(Deeplink.None, DeeplinkParser.parse("https://example.com/reset?idm_dl=create-new-password&token=t0k"))
        assertEquals(Deeplink.None, DeeplinkParser.parse(null))
    }
}
