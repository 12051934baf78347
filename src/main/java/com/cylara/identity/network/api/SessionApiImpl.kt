/*
 * Runs the session calls (one-time code request and check, sign-in with email, Apple or Google,
 * token validation, logout) through BaseApi's request helper and turns each outcome into a
 * NetworkResult. Every method follows the same steps: it calls request with a fixed path and the
 * caller's RequestOverrides, adds its inputs as headers in the builder lambda, decodes the reply
 * into a typed response where there is one, and returns Success. A BaseIdentityException is
 * returned unchanged as Error, and any other Throwable is first wrapped in NetworkException. The
 * class keeps no state beyond the client and config it passes to BaseApi.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.responses.OneTimeCodeInitResponse
import com.cylara.identity.network.responses.OneTimeCodeInitResponseData
import com.cylara.identity.network.responses.OneTimeCodeSessionResponse
import com.cylara.identity.network.responses.OneTimeCodeSessionResponseData
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.ServerResponseData
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.network.responses.SessionResponseData

/**
 * Both constructor arguments go straight to BaseApi, so its request and decode helpers work
 * against this client and config.
 */
internal class SessionApiImpl(
    client: IdentityHttpClient,
    config: IdentityApiConfig,
) : BaseApi(client, config), SessionApi {

    /**
     * Puts the identifier and reason in headers; it is the only call here that sends to
     * "api/otp/init".
     */
    override suspend fun requestOneTimeCode(
        identifier: String,
        reason: OTCReason,
        requestOverrides: RequestOverrides,
    ): NetworkResult<OneTimeCodeInitResponse> {
        return try {
            val response = request(
                path = "api/otp/init",
                requestOverrides = requestOverrides,
            ) {
                header("username", identifier)
                // The action header is whatever OTCReason.toString returns, so changing that
                // method changes what is sent.
                header("action", reason.toString())
            }.decode<OneTimeCodeInitResponseData, OneTimeCodeInitResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            // Any other failure, for example an I/O error, becomes a NetworkException that holds
            // the original throwable.
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    override suspend fun getSessionWithApple(
        authorizationCode: String,
        requestOverrides: RequestOverrides,
    ): NetworkResult<SessionResponse> {
        return try {
            val response = request(
                path = "api/profile/apple/session",
                requestOverrides = requestOverrides,
            ) {
                // The Apple authorization code travels in a header named "apple", not in a body.
                header("apple", authorizationCode)
            }.decode<SessionResponseData, SessionResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    /**
     * This is the only call here that passes an HTTP method explicitly; all the others use
     * request's default.
     */
    override suspend fun logout(token: String, requestOverrides: RequestOverrides): NetworkResult<Unit> {
        return try {
            // The reply is never decoded, so any response that does not make request throw counts
            // as a successful logout.
            request(
                path = "api/sessions/logout",
                method = HttpMethod.Post,
                requestOverrides = requestOverrides,
            ) {
                // validate builds the same bearer header, so a token format that works for one
                // works for both.
                header("Authorization", "Bearer $token")
            }
            NetworkResult.Success(Unit)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    override suspend fun getSession(
        username: String,
        password: String,
        requestOverrides: RequestOverrides,
    ): NetworkResult<SessionResponse> {
        return try {
            val response = request(
                path = "api/profile/email/session",
                requestOverrides = requestOverrides,
            ) {
                // The username and password go in plain headers, which is how this endpoint
                // receives its credentials.
                header("username", username)
                header("password", password)
            }.decode<SessionResponseData, SessionResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    override suspend fun validate(token: String, requestOverrides: RequestOverrides): NetworkResult<ServerResponse> {
        return try {
            val response = request(
                path = "api/session/validate",
                requestOverrides = requestOverrides,
            ) {
                header("Authorization", "Bearer $token")
            }.decode<ServerResponseData, ServerResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    override suspend fun getSessionWithGoogle(
        authorizationCode: String,
        nonce: String,
        requestOverrides: RequestOverrides,
    ): NetworkResult<SessionResponse> {
        return try {
            val response = request(
                path = "api/profile/google/session",
                requestOverrides = requestOverrides,
            ) {
                header("google", authorizationCode)
                // The nonce goes next to the Google code in its own header; both are required
                // parameters.
                header("nonce", nonce)
            }.decode<SessionResponseData, SessionResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }

    override suspend fun verifyOneTimeCode(
        identifier: String,
        code: String,
        reason: OTCReason,
        requestOverrides: RequestOverrides,
    ): NetworkResult<OneTimeCodeSessionResponse> {
        return try {
            // The local named request hides the helper of the same name inside this block; the
            // call runs first and is decoded on the next line.
            val request = request(
                path = "api/otp/validate",
                requestOverrides = requestOverrides,
            ) {
                header("username", identifier)
                header("code", code)
                // The action header is built the same way as in requestOneTimeCode.
                header("action", reason.toString())
            }
            // The reply decodes into OneTimeCodeSessionResponse, a different type from the init
            // call's response.
            val response = request.decode<OneTimeCodeSessionResponseData, OneTimeCodeSessionResponse>()
            NetworkResult.Success(response)
        } catch (exception: BaseIdentityException) {
            NetworkResult.Error(exception)
        } catch (throwable: Throwable) {
            NetworkResult.Error(NetworkException(throwable))
        }
    }
}
