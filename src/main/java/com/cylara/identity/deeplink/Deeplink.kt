/*
 * Types the deep links the SDK acts on; each type's companion tests a URL's query parameters and
 * then parses it.
 */
package com.cylara.identity.deeplink

import io.ktor.http.Url

internal sealed class Deeplink {
    object None : Deeplink()

    data class CreateNewPassword(
        val token: String,
        val code: String,
    ) : Deeplink() {
        companion object : DeeplinkMatcher<CreateNewPassword> {
            override fun matches(url: Url): Boolean = with (url.parameters) {
                get("idm_dl") == "create-new-password" &&
                    contains("token") &&
                    contains("code")
            }

            /**
             * Meant to follow a true matches, which guarantees both parameters; otherwise a
             * missing one becomes an empty string.
             */
            override fun parse(url: Url): CreateNewPassword = with (url.parameters) {
                CreateNewPassword(
                    token = get("token") ?: "",
                    code = get("code") ?: "",
                )
            }
        }
    }
}
