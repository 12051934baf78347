/*
 * Turns the service's passkey init answer into the WebAuthn options JSON strings used for sign-in
 * and for registration. Both builders read their fields through data(), which casts authContext to
 * PasskeyAuthContextData, so any other context type throws ClassCastException. They share the
 * challenge re-encoding and rely on buildJsonObject dropping nulls, which is how empty relying
 * party fields disappear from the output.
 */
package com.cylara.identity.android.auth.passkey.ext

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.network.responses.PasskeyAuthContextData
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.network.responses.PasskeyMetadataData

import org.json.JSONArray
import org.json.JSONObject

/** The WebAuthn options the service sent with this answer. */
private fun PasskeyInitResponse.data(): PasskeyMetadataData = (authContext as PasskeyAuthContextData).metadata

internal fun PasskeyInitResponse.toAuthenticationOptionsJson(): String {
    // The challenge is decoded as standard Base64 and re-encoded URL-safe with no padding or line
    // breaks, so "+/8=" becomes "-_8".
    val json = buildJsonObject(
        "challenge".to(
            android.util.Base64.encodeToString(
                android.util.Base64.decode(data().challenge, android.util.Base64.DEFAULT),
                android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
            )
        ),
        "rpId".to(
            data().relyingPartyId.takeIf {
                // An empty rpId becomes null, so the key is absent rather than an empty string.
                it.isNotEmpty()
            }
        ),
    )

    return json.toString()
}

internal fun PasskeyInitResponse.toRegistrationOptionsJson(): String {
    // Empty values are left out of the JSON after the mobile config is initialized
    val relyingPartyId = data().relyingPartyId.takeIf { it.isNotEmpty() }
        ?: run {
            IdentityMobileConfig.initialize()
            null
        }
    // Each empty field triggers its own initialize() call, so with both fields empty it runs
    // twice.
    val relyingPartyName = data().relyingPartyName.takeIf { it.isNotEmpty() }
        ?: run {
            IdentityMobileConfig.initialize()
            null
        }

    // The rp object is always present and serializes as {} when both fields are empty. A malformed
    // authenticatorSelection string makes the JSONObject constructor throw JSONException.
    val json = buildJsonObject(
        "challenge".to(
            android.util.Base64.encodeToString(
                android.util.Base64.decode(data().challenge, android.util.Base64.DEFAULT),
                android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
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
                "id".to(data().userId),
                "name".to(data().userName),
                "displayName".to(data().displayName),
            )
        ),
        "pubKeyCredParams".to(
            JSONArray(data().pubKeyCredParams)
        ),
        "timeout".to(
            data().timeout.toLong()
        ),
        "attestation".to(
            data().attestationPreference
        ),
        "excludeCredentials".to(
            JSONArray(
                data().excludeCredentials.map {
                    // Each credential id is a list of integers narrowed with toByte, which keeps
                    // the low eight bits, so 255 becomes byte -1 and encodes as "_w".
                    buildJsonObject(
                        "type".to(it.type),
                        "id".to(
                            android.util.Base64.encodeToString(
                                it.id.map { i -> i.toByte() }.toByteArray(),
                                android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING
                            )
                        )
                    )
                }
            )
        ),
        "authenticatorSelection".to(
            // The JSON blob is passed through as an object; an empty value becomes an empty object
            JSONObject(data().authenticatorSelection.takeIf { it.isNotEmpty() } ?: "{}")
        ),
    )

    return json.toString()
}

/**
 * Null values are skipped. A repeated key keeps the last non-null value, since put replaces the
 * earlier one.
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
