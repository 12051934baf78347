/*
 * Splits a JWT on its dots into header, payload and signature segments and Base64-decodes every
 * non-blank segment. It then parses the header as generic JSON and the payload into JwtPayload,
 * and returns them wrapped with the original token. Any step that fails throws, so callers get
 * either a parsed object or an exception.
 */
package com.cylara.identity.jwt

import com.cylara.identity.InternalIdentityApi
import io.ktor.util.decodeBase64String
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@InternalIdentityApi
internal class JWTDecoder {

    companion object {
        /**
         * Because ignoreUnknownKeys is set, payload claims with no JwtPayload property are skipped
         * rather than failing the parse.
         */
        val json = Json {
            ignoreUnknownKeys = true
        }

        internal fun decode(token: String): DecodedJWTObject {
            var parts = token.split(".")

            if (parts.size == 2 && token.endsWith(".")) {
                // A trailing dot stands for an empty signature part.
                parts = parts.plus("")
            }

            // For example, "h.p.s" passes, while "h.p.s.x" splits into four parts and is rejected.
            if (parts.size != 3) {
                throw Exception("The token was expected to have 3 parts.")
            }

            val decodedParts = parts.map { part ->
                if (part.isBlank()) {
                    return@map part
                }
                else
                    return@map part.replace('-', '+').replace('_', '/').decodeBase64String()
            }

            val headerJson = json.decodeFromString<JsonElement>(decodedParts[0]) //Don't care header
            val payload = json.decodeFromString<JwtPayload?>(decodedParts[1])
            val signature = decodedParts[2] //Don't care signature

            return DecodedJWTObject(
                token = token,
                payload = payload
            )
        }
    }
}
