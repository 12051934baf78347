package com.cylara.identity.android.auth.passkey.ext

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.network.responses.PasskeyInitResponse

import org.json.JSONArray
import org.json.JSONObject

internal fun PasskeyInitResponse.toAuthenticationOptionsJson(): String {
    val json = buildJsonObject(
        "challenge".to(
            android.util.Base64.encodeToString(
                android.util.Base64.decode(data().rel.challenge, android.util.Base64.DEFAULT),
                android.util.Base64.URL_SAFE
            )
        ),
        "rpId".to(
            data().rel.rpId.takeIf {
                // An empty rpId becomes null, so buildJsonObject leaves the key out.
                it.isNotEmpty()
            }
        ),
    )

    return json.toString()
}

internal fun PasskeyInitResponse.toRegistrationOptionsJson(): String {
    // Empty values are left out of the JSON after the mobile config is initialized
    val relyingPartyId = data().rel.rpId.takeIf { it.isNotEmpty() }
        ?: run {
            // The mobile config is initialized, but the value stays null, so "rp" has no id key.
            IdentityMobileConfig.initialize()
            null
        }
    val relyingPartyName = data().rel.rpName.takeIf { it.isNotEmpty() }
        ?: run {
            // The same applies to the name: an empty rpName means "rp" has no name key.
            IdentityMobileConfig.initialize()
            null
        }

    // The challenge is decoded as standard Base64 and then encoded again with the URL_SAFE
    // alphabet.
    val json = buildJsonObject(
        "challenge".to(
            android.util.Base64.encodeToString(
                android.util.Base64.decode(data().rel.challenge, android.util.Base64.DEFAULT),
                android.util.Base64.URL_SAFE
            )
        ),
        "rp".to(
            buildJsonObject(
                "id".to(relyingPartyId),
                "name".to(relyingPartyName),
            )
        ),
        "user".to(
            buildJsonObject(
                "id".to(data().rel.userId),
                "name".to(data().rel.userName),
                "displayName".to(data().rel.userDisplayName),
            )
        ),
        "pubKeyCredParams".to(
            JSONArray(data().rel.pubKeyCredParams)
        ),
        "timeout".to(
            data().rel.timeout.toLong()
        ),
        "attestation".to(
            data().rel.attestation
        ),
        "excludeCredentials".to(
            JSONArray(
                data().rel.excludeCredentials.map {
                    // Each excluded credential keeps its type and gets a URL_SAFE Base64 id.
                    buildJsonObject(
                        "type".to(it.type),
                        "id".to(
                            android.util.Base64.encodeToString(
                                it.id.map { i -> i.toByte() }.toByteArray(),
                                android.util.Base64.URL_SAFE
                            )
                        )
                    )
                }
            )
        ),
        "authenticatorSelection".to(
            // The JSON blob is passed through as an object; an empty value becomes an empty object
            JSONObject(data().rel.authenticatorSelection.takeIf { it.isNotEmpty() } ?: "{}")
        ),
    )

    return json.toString()
}

/**
 * Null values are skipped, so the key is absent rather than set to JSON null.
 */
fun buildJsonObject(vararg pairs: Pair<String, Any?>): JSONObject {
    val jsonObject = JSONObject()

    for ((key, value) in pairs) {
        if (value != null) {
            jsonObject.put(key, value)
        }
    }

    return jsonObject
}
