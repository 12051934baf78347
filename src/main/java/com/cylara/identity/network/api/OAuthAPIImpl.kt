/*
 * Sends the identity service's OAuth calls through the inherited request helper and turns each
 * reply into a NetworkResult. Every call is a POST to an oauth2 path. Four of them share
 * /api/oauth2/access_token and differ only in how the request is configured: by a transport
 * builder or by a plain form body. A reply is read either from the location header (authorize) or
 * by decoding its body as an OAuthResultToken. Each method catches every Throwable, so callers get
 * failures as NetworkResult.Error values and no method throws.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.api.model.OAuthRequestOverrides
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.responses.OAuthResultToken

/** Handles OAuth sub-API interactions: authorization and tokens. */
public open class OAuthAPIImpl(
    client: IdentityHttpClient,
    config: IdentityApiConfig
) : BaseApi(client, config), OAuthAPI {

    override suspend fun authorize(
        sessionToken: String,
        codeChallenge: String,
        scope: String,
        overrides: OAuthRequestOverrides?
    ): NetworkResult<String> = authorize(
        sessionToken = sessionToken,
        codeChallenge = codeChallenge,
        redirectUri = "nbc://oauth-result",
        scope = scope,
        overrides = overrides
    )

    public suspend fun authorize(
        sessionToken: String,
        codeChallenge: String,
        redirectUri: String,
        scope: String,
        overrides: OAuthRequestOverrides?
    ): NetworkResult<String> = try {
        // The redirect URI is serialized into the state value, so the same URI goes out twice: as
        // redirectUri and inside stateStr.
        val state = com.cylara.identity.model.OAuthResultState(redirectUri)
        val stateStr = encodeToString(com.cylara.identity.model.OAuthResultState.serializer(), state, false)

        // OAuthAuthorizeRequestBuilder supplies the whole request. A null overrides is replaced by
        // a default OAuthRequestOverrides, so the builder always receives one.
        val response = request(
            path = "/api/oauth2/authorize",
            method = HttpMethod.Post,
            configure = {
                transport(
                    OAuthAuthorizeRequestBuilder(
                        sessionToken = sessionToken,
                        scope = scope,
                        codeChallenge = codeChallenge,
                        redirectUri = redirectUri,
                        requestOverrides = overrides ?: OAuthRequestOverrides(),
                        oauthApi = this@OAuthAPIImpl,
                        state = stateStr
                    )
                )
            }
        )
        // The success value is the first value of the location header, not the body. A missing
        // header or an empty value list makes firstOrNull yield null, which throws ParseException,
        // and the catches below turn that into an Error.
        NetworkResult.Success(response.headers["location"]?.firstOrNull() ?: throw ParseException(null))
    } catch (e: BaseIdentityException) {
        // Identity exceptions are returned unchanged, and any other Throwable is wrapped in
        // NetworkException, so the error type is the same in every case.
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }

    public override suspend fun refreshAccessToken(
        refreshToken: String,
        overrides: OAuthRequestOverrides?
    ): NetworkResult<OAuthResultToken> = try {
        // Refresh uses the shared token endpoint through OAuthTokenRequestBuilder with caseIndex
        // 1. revokeOauthToken builds the same class with caseIndex 0 against a different path.
        val response = request(
            path = "/api/oauth2/access_token",
            method = HttpMethod.Post,
            configure = {
                transport(
                    OAuthTokenRequestBuilder(
                        token = refreshToken,
                        requestOverrides = overrides ?: OAuthRequestOverrides(),
                        oauthApi = this@OAuthAPIImpl,
                        caseIndex = 1
                    )
                )
            }
        )
        // A reply without a body counts as a parse failure, not as a success with no token.
        val body = response.body ?: throw ParseException(null)

        // Any decoding error is rethrown as ParseException, with the original error as its cause.
        val token = try {
            decodeFromString(OAuthResultToken.serializer(), body)
        } catch (e: Throwable) {
            throw ParseException(e)
        }
        NetworkResult.Success(token)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }

    override suspend fun exchangeCode(
        code: String,
        codeVerifier: String,
        callbackUrl: String
    ): NetworkResult<OAuthResultToken> = try {
        // Unlike the other token calls, the authorization-code exchange builds its own form body
        // here: grant_type authorization_code, the code, the PKCE code verifier, the callback URL
        // and the client id from config. It accepts no overrides.
        val response = request(
            path = "/api/oauth2/access_token",
            method = HttpMethod.Post,
            configure = {
                setFormBody(
                    listOf(
                        "grant_type" to "authorization_code",
                        "code" to code,
                        "code_verifier" to codeVerifier,
                        "redirect_uri" to callbackUrl,
                        "client_id" to config.config.oneIdClientId,
                    )
                )
            }
        )
        val body = response.body ?: throw ParseException(null)
        val token = try {
            decodeFromString(OAuthResultToken.serializer(), body)
        } catch (e: Throwable) {
            throw ParseException(e)
        }
        NetworkResult.Success(token)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }

    override suspend fun revokeOauthToken(
        token: String,
        overrides: OAuthRequestOverrides?
    ): NetworkResult<Unit> = try {
        // The reply body is ignored, and the request finishing without an exception is the only
        // condition for success. overrides goes both to request and to the builder.
        request(
            path = "api/oauth2/token/revoke",
            method = HttpMethod.Post,
            requestOverrides = overrides,
            configure = {
                transport(
                    OAuthTokenRequestBuilder(
                        token = token,
                        requestOverrides = overrides ?: OAuthRequestOverrides(),
                        oauthApi = this@OAuthAPIImpl,
                        caseIndex = 0
                    )
                )
            }
        )
        NetworkResult.Success(Unit)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }

    override suspend fun validateToken(
        sessionToken: String,
        deviceCode: String,
        uniqueIdentifier: String
    ): NetworkResult<OAuthResultToken> = try {
        // Sends the session token, device code and identifier through MultiStepRequestConfigurator
        // with isValidate set. The reply is then decoded the same way as a refresh reply.
        val response = request(
            path = "/api/oauth2/access_token",
            method = HttpMethod.Post,
            configure = {
                transport(
                    MultiStepRequestConfigurator(
                        sessionToken = sessionToken,
                        deviceCode = deviceCode,
                        userIdentifier = uniqueIdentifier,
                        baseConfig = this@OAuthAPIImpl,
                        isValidate = true
                    )
                )
            }
        )
        val body = response.body ?: throw ParseException(null)
        val token = try {
            decodeFromString(OAuthResultToken.serializer(), body)
        } catch (e: Throwable) {
            throw ParseException(e)
        }
        NetworkResult.Success(token)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }

    public suspend fun validateDeviceCode(): NetworkResult<OAuthResultToken> = try {
        // No session token is sent here. The device code and identifier come, in that order, from
        // the current value of config.userIdPair at call time and go to PairedRequestConfigurator.
        val (deviceCode, uniqueIdentifier) = config.userIdPair.value
        val response = request(
            path = "/api/oauth2/access_token",
            method = HttpMethod.Post,
            configure = { transport(PairedRequestConfigurator(deviceCode, uniqueIdentifier, isValidate = true)) }
        )
        val body = response.body ?: throw ParseException(null)
        val token = try {
            decodeFromString(OAuthResultToken.serializer(), body)
        } catch (e: Throwable) {
            throw ParseException(e)
        }
        NetworkResult.Success(token)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }
}
