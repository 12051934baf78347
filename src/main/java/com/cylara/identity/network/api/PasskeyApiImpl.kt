/*
 * Sends passkey calls to the identity server and turns each reply into a NetworkResult instead of
 * throwing. Every public method takes the same path: it builds a request through the inherited
 * request helper, reads the raw body, decodes it with a serializer chosen for that call, and
 * rejects any status code in the body other than 200. The options call goes to the init path.
 * Registration and sign-in both post to the same finalize path and differ by the mode header that
 * addPasskeyOutcome sets. Listing, renaming and deleting devices use the devices path, with the
 * device id appended for a single device.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.ext.setAuthIdHeader
import com.cylara.identity.network.ext.setWebAuthnModeHeader
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.PasskeyDeviceResponse
import com.cylara.identity.network.responses.PasskeyDeviceResponseData
import com.cylara.identity.network.responses.PasskeyDevicesResponse
import com.cylara.identity.network.responses.PasskeyDevicesResponseData
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.network.responses.PasskeyInitResponseData
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.ServerResponseData
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.network.responses.SessionResponseData

/**
 * The client and config are handed to BaseApi. Config is read later for the locale and for the
 * auth-id header.
 */
internal class PasskeyApiImpl(client: IdentityHttpClient, config: IdentityApiConfig) : BaseApi(client, config),
    PasskeyApi {

    /**
     * Finalizes a registration. The request carries the outcome, the registration mode and an
     * Accept-Language header, and a successful reply decodes into the plain ServerResponseData
     * shape.
     */
    override suspend fun registerPasskey(idmTxRef: String, data: PasskeyApi.PasskeyRegistrationData): NetworkResult<ServerResponse> =
        try {
            val httpResponse = request(
                path = "api/webauthn/finalize",
                method = HttpMethod.Post,
                configure = { addPasskeyRegisterToRequest(data, idmTxRef) }
            )

            // A missing body is reported as a ParseException with no cause, the same error type a
            // malformed body produces.
            val rawBody = httpResponse.body ?: throw ParseException(null)

            // Any decoding failure is rethrown as a ParseException with the original throwable
            // kept as its cause.
            val responseData = try {
                decodeFromString(ServerResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            // This check reads the status code inside the decoded body, not the HTTP status. Any
            // other value, for example 201, becomes an ApiException built from that body.
            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            // A BaseIdentityException is returned unchanged as the error.
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            // Any other throwable, including a failure inside request, is wrapped in
            // NetworkException, so the call ends in an Error instead of an exception.
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    /**
     * Fetches the ceremony options. Here idmTxRef is passed to addPasskeyInitToRequest as the
     * token, so it travels as the bearer value rather than as the auth-id header.
     */
    override suspend fun fetchPasskeyOptions(mode: PasskeyAuthMode, idmTxRef: String): NetworkResult<PasskeyInitResponse> =
        try {
            val httpResponse = request(
                path = "api/webauthn/init",
                method = HttpMethod.Post,
                configure = { addPasskeyInitToRequest(mode, idmTxRef) }
            )

            val rawBody = httpResponse.body ?: throw ParseException(null)

            val responseData = try {
                decodeFromString(PasskeyInitResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    /**
     * Uses the same finalize path as registration but with the authentication mode and no locale
     * header. A successful reply decodes into SessionResponseData.
     */
    override suspend fun authenticatePasskey(idmTxRef: String, data: PasskeyApi.PasskeyAuthenticationData): NetworkResult<SessionResponse> =
        try {
            val httpResponse = request(
                path = "api/webauthn/finalize",
                method = HttpMethod.Post,
                configure = { addPasskeyAuthenticationToRequest(data, idmTxRef) }
            )

            val rawBody = httpResponse.body ?: throw ParseException(null)

            val responseData = try {
                decodeFromString(SessionResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    /**
     * The configure block is empty, so the device is identified only by the id in the path and the
     * DELETE method.
     */
    suspend fun delete(deviceId: String): NetworkResult<PasskeyDeviceResponse> =
        try {
            val httpResponse = request(
                path = "api/webauthn/devices/$deviceId",
                method = HttpMethod.Delete,
                configure = { }
            )

            val rawBody = httpResponse.body ?: throw ParseException(null)

            val responseData = try {
                decodeFromString(PasskeyDeviceResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    /**
     * Lists the devices with a GET and no extra request settings. The reply decodes into the
     * plural devices shape.
     */
    suspend fun devices(): NetworkResult<PasskeyDevicesResponse> =
        try {
            val httpResponse = request(
                path = "api/webauthn/devices",
                method = HttpMethod.Get,
                configure = { }
            )

            val rawBody = httpResponse.body ?: throw ParseException(null)

            val responseData = try {
                decodeFromString(PasskeyDevicesResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    /**
     * Uses PUT with the new name as "deviceName", the device shape's own key. The reply decodes
     * into the same single-device shape as delete.
     */
    suspend fun rename(deviceId: String, deviceName: String): NetworkResult<PasskeyDeviceResponse> =
        try {
            // The device id is placed in the path exactly as given, the same way delete does it.
            val httpResponse = request(
                path = "api/webauthn/devices/$deviceId",
                method = HttpMethod.Put,
                configure = { payload { this["deviceName"] = deviceName } }
            )

            val rawBody = httpResponse.body ?: throw ParseException(null)

            val responseData = try {
                decodeFromString(PasskeyDeviceResponseData.serializer(), rawBody)
            } catch (parseException: Throwable) {
                throw ParseException(parseException)
            }

            if (responseData.status.code != 200) throw ApiException.fromResponse(responseData)

            NetworkResult.Success(responseData)
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (unhandledExc: Throwable) {
            NetworkResult.Error(NetworkException(unhandledExc))
        }

    private fun RequestBuilder.addPasskeyRegisterToRequest(data: PasskeyApi.PasskeyRegistrationData, idmTxRef: String) {
        // The outcome sent is whatever the data's toString returns.
        addPasskeyOutcome(data.toString(), PasskeyAuthMode.REGISTRATION, idmTxRef)
        // Only registration sends the locale, read from config each time a request is built.
        header("Accept-Language", config.getLocale())
    }

    private fun RequestBuilder.addPasskeyAuthenticationToRequest(data: PasskeyApi.PasskeyAuthenticationData, idmTxRef: String) {
        addPasskeyOutcome(data.toString(), PasskeyAuthMode.AUTHENTICATION, idmTxRef)
    }

    /** The options request: the ceremony's mode, and the signed-in user's token when there is one. */
    private fun RequestBuilder.addPasskeyInitToRequest(mode: PasskeyAuthMode, token: String) {
        // The header value is the enum name in lowercase, so REGISTRATION becomes "registration".
        header("webauthn-mode", mode.name.lowercase())
        // A blank value, including an empty string, sends no Authorization header.
        if (token.isNotBlank()) setBearer(token)
    }

    /** The finalize request: the client's outcome as "webAuthnOutcome", for the transaction [idmTxRef]. */
    private fun RequestBuilder.addPasskeyOutcome(outcome: String, mode: PasskeyAuthMode, idmTxRef: String) {
        payload { this["webAuthnOutcome"] = outcome }
        // The mode and auth-id headers are added through the request's headers builder inside the
        // transport hook, apart from the payload. The auth-id value is derived from config and
        // idmTxRef.
        transport { request ->
            request.headersBuilder().also {
                it.setWebAuthnModeHeader(mode)
                it.setAuthIdHeader(config, idmTxRef)
            }
        }
    }
}
