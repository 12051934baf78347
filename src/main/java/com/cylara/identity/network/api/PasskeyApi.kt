/*
 * Declares the passkey calls as suspend functions that return NetworkResult. Sealed result types
 * give registration and authentication each a Success variant, whose toString joins its fields
 * with "::", and an Error variant, whose toString prefixes its message with "ERROR::".
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.SessionResponse
import java.util.Base64

/** Passkey registration and authentication calls. */
public interface PasskeyApi {

    /**
     * Submits passkey registration data.
     */
    public suspend fun registerPasskey(
        token: String,
        data: PasskeyRegistrationData
    ): NetworkResult<ServerResponse>

    /**
     * Fetches passkey options for the given mode.
     */
    public suspend fun fetchPasskeyOptions(
        mode: PasskeyAuthMode,
        token: String
    ): NetworkResult<PasskeyInitResponse>

    /**
     * Submits passkey authentication data.
     */
    public suspend fun authenticatePasskey(
        token: String,
        data: PasskeyAuthenticationData
    ): NetworkResult<SessionResponse>

    public sealed class PasskeyRegistrationData {
        public class Success(
            val clientData: String,
            val keyData: String,
            val rawId: String
        ) : PasskeyRegistrationData() {
            /**
             * Client data is base64url-decoded to UTF-8 text before joining. Padding is optional,
             * but a malformed value makes toString throw IllegalArgumentException.
             */
            override fun toString(): String = "${clientData.formatClientData()}::$keyData::$rawId"
        }

        public class Error(val errorMessage: String?) : PasskeyRegistrationData() {
            /**
             * A null message gives "ERROR::null", because string templates print null as text.
             */
            override fun toString(): String = "ERROR::$errorMessage"
        }
    }

    public sealed class PasskeyAuthenticationData {
        public class Success(
            val clientData: String,
            val authenticatorData: String,
            val signature: String,
            val rawId: String,
            val userHandle: String
        ) : PasskeyAuthenticationData() {
            /**
             * Joins five fields in a fixed order: decoded client data, authenticator data,
             * signature, raw id and user handle. Only the first field is decoded, and the rest
             * appear exactly as given.
             */
            override fun toString(): String = "${clientData.formatClientData()}::$authenticatorData::$signature::$rawId::$userHandle"
        }

        public class Error(val errorJson: String) : PasskeyAuthenticationData() {
            /**
             * errorJson is inserted verbatim after the prefix, with no escaping or decoding.
             */
            override fun toString(): String = "ERROR::$errorJson"
        }
    }
}

/** The client data as the service reads it: the JSON text, decoded from its base64url form. */
internal fun String.formatClientData(): String = String(Base64.getUrlDecoder().decode(this), Charsets.UTF_8)
