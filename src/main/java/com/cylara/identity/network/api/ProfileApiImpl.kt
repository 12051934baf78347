/*
 * Sends profile, registration and password-reset calls to the identity service and turns each
 * reply into a NetworkResult. Every method follows the same path. It builds a request through the
 * inherited request function with an endpoint, an HTTP method and a configuration block, then
 * reads the raw response body and decodes it with a method-specific serializer. It rejects any
 * decoded reply whose own status code is not 200. The whole sequence runs inside runCatching, so
 * any thrown failure ends as NetworkResult.Error instead of reaching the caller. No state is kept
 * between calls apart from the client and config handed to the base class.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.OneTrustTokenResponse
import com.cylara.identity.network.responses.OneTrustTokenResponseData
import com.cylara.identity.network.responses.PasswordResetResponse
import com.cylara.identity.network.responses.PasswordResetResponseData
import com.cylara.identity.network.responses.ProfileResponse
import com.cylara.identity.network.responses.ProfileResponseData
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.ServerResponseData
import com.cylara.identity.network.responses.SessionResponse
import com.cylara.identity.network.responses.SessionResponseData
import kotlinx.serialization.serializer

/**
 * Implements ProfileApi on top of BaseApi. The client and config constructor parameters are only
 * forwarded to the base class, and the methods read their settings through the inherited config
 * property.
 */
internal class ProfileApiImpl(
    client: IdentityHttpClient,
    config: IdentityApiConfig
) : ProfileApi, BaseApi(client, config) {

    /**
     * Changes the password with a PATCH to api/profile, identifying the caller by access token and
     * the target profile by a profileId header. The three password strings go into the body
     * unchecked. A mismatch between newPassword and confirmPassword is left for the server to
     * report, and arrives here as an ApiException when the decoded status code is not 200.
     */
    override suspend fun updatePassword(
        accessToken: String,
        profileId: String,
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> = runCatching {
        val response = request("api/profile", HttpMethod.Patch, requestOverrides = requestOverrides) {
            this.accessToken = accessToken
            headers {
                // The profile id travels as a header, not in the JSON body, so the body below
                // holds only the password fields.
                this.profileId = profileId
            }
            setJsonBody(
                UpdatePasswordRequestData(
                    currentPassword = currentPassword,
                    password = newPassword,
                    confirmPassword = confirmPassword,
                )
            )
        }

        // A response without a body is reported as ParseException with a null cause. Malformed
        // JSON further down instead carries the decoder's exception as its cause.
        val body = response.body ?: throw ParseException(null)
        // Any throwable from decoding, such as a missing field or a wrong type, is rethrown as
        // ParseException with the original kept as its cause.
        val parsed = try {
            decodeFromString(ProfileResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        // Success is judged by the status code inside the decoded body, not by the transport
        // response. A body that parses cleanly but reports 201 or 204 is still turned into
        // ApiException.fromResponse.
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        // Reaching this line returns the decoded reply. Every exception thrown above is caught by
        // runCatching and mapped in getOrElse. There, instances of BaseIdentityException pass
        // through as they are, and any other throwable is wrapped in NetworkException.
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(when (e) {
            is BaseIdentityException -> e
            else -> NetworkException(e)
        })
    }

    /**
     * Registers a first-party profile by email with a POST to api/profile/email/register. The body
     * is built with password set to null, so only the email and the registration data carry user
     * input. The access token is set on the request but not copied into the body.
     */
    override suspend fun createWithEmail(
        accessToken: String,
        email: String,
        data: FirstPartyRegistrationData,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> = runCatching {
        val response = request("api/profile/email/register", HttpMethod.Post, requestOverrides = requestOverrides) {
            this.accessToken = accessToken
            setJsonBody(
                CreateProfileRequestData(
                    email = email,
                    password = null,
                    firstPartyRegistrationData = data
                )
            )
        }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(ProfileResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(when (e) {
            is BaseIdentityException -> e
            else -> NetworkException(e)
        })
    }

    /**
     * Same flow as createWithEmail, but against api/profile/google/register. The access token is
     * placed both on the request and inside the body as accessToken. No password argument is
     * passed, so the body class's default for that parameter applies.
     */
    override suspend fun createWithGoogle(
        accessToken: String,
        email: String,
        data: FirstPartyRegistrationData,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> {

        return runCatching {
            val response = request("api/profile/google/register", HttpMethod.Post, requestOverrides = requestOverrides) {
                this.accessToken = accessToken
                setJsonBody(
                    CreateProfileRequestData(
                        accessToken = accessToken,
                        email = email,
                        firstPartyRegistrationData = data
                    )
                )
            }
            val body = response.body ?: throw ParseException(null)
            val parsed = try {
                decodeFromString(ProfileResponseData.serializer(), body)
            } catch (t: Throwable) {
                throw ParseException(t)
            }
            if (parsed.status.code != 200) {
                throw ApiException.fromResponse(parsed)
            }
            NetworkResult.Success(parsed)
        }.getOrElse {
            NetworkResult.Error(when(it) {
                is BaseIdentityException -> it
                else -> NetworkException(it)
            })
        }
    }

    /**
     * Identical to createWithGoogle apart from the api/profile/apple/register endpoint. Keep the
     * two in step when editing either one.
     */
    override suspend fun createWithApple(
        accessToken: String,
        email: String,
        data: FirstPartyRegistrationData,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> {
        return runCatching {
            val response = request("api/profile/apple/register", HttpMethod.Post, requestOverrides = requestOverrides) {
                this.accessToken = accessToken
                setJsonBody(
                    CreateProfileRequestData(
                        accessToken = accessToken,
                        email = email,
                        firstPartyRegistrationData = data
                    )
                )
            }

            val body = response.body ?: throw ParseException(null)
            val parsed = try {
                decodeFromString(ProfileResponseData.serializer(), body)
            } catch (t: Throwable) {
                throw ParseException(t)
            }
            if (parsed.status.code != 200) {
                throw ApiException.fromResponse(parsed)
            }
            NetworkResult.Success(parsed)
        }.getOrElse {
            NetworkResult.Error(when(it) {
                is BaseIdentityException -> it
                else -> NetworkException(it)
            })
        }
    }

    /**
     * Starts a password reset by POSTing the email plus the client id, brand id and custom API key
     * from the inherited config to api/password/reset. No access token is set, so this call needs
     * no signed-in user. getPasswordResetToken and createNewPassword post to the same path. They
     * are told apart only by their body shape and, for createNewPassword, the bearer token.
     */
    override suspend fun sendPasswordResetEmail(
        email: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<PasswordResetResponse> = runCatching {
        val response =
            request(
                "api/password/reset",
                HttpMethod.Post,
                requestOverrides = requestOverrides
            ) {
                // The three config values are read each time this block runs rather than captured
                // when the object is built.
                setJsonBody(
                    PasswordResetRequestData(
                        email = email,
                        clientId = config.config.oneIdClientId,
                        brandId = config.config.brandId,
                        apiKey = config.config.customApiKey
                    )
                )
            }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(PasswordResetResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

    /**
     * Second reset step. It posts to the same endpoint and sends the given code as resetCode
     * alongside the email and config values. The reply is decoded as PasswordResetResponseData,
     * the same type as the first step.
     */
    override suspend fun getPasswordResetToken(
        email: String,
        code: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<PasswordResetResponse> = runCatching {
        val response =
            request(
                "api/password/reset",
                HttpMethod.Post,
                requestOverrides = requestOverrides
            ) {
                // Among the arguments given, resetCode is the only addition over the body that
                // sendPasswordResetEmail builds.
                setJsonBody(
                    GetPasswordResetTokenRequestData(
                        email = email,
                        resetCode = code,
                        clientId = config.config.oneIdClientId,
                        brandId = config.config.brandId,
                        apiKey = config.config.customApiKey
                    )
                )
            }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(PasswordResetResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

    /**
     * Fetches the profile with a GET to api/profile. It sends no body and no profileId header, so
     * the access token is the only thing in the request that points at a profile.
     */
    override suspend fun getProfile(
        accessToken: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> = runCatching {
        val response =
            request("api/profile", HttpMethod.Get, requestOverrides = requestOverrides) {
                this.accessToken = accessToken
            }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(ProfileResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

    /**
     * Final reset step. The token is sent as a bearer credential through setBearer, rather than
     * through the accessToken property the other methods use. The reply is decoded as
     * SessionResponseData, so a successful reset yields session data instead of a profile.
     */
    override suspend fun createNewPassword(
        token: String,
        password: String,
        confirmPassword: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<SessionResponse> = runCatching {
        val response =
            request(
                "api/password/reset",
                HttpMethod.Post,
                requestOverrides = requestOverrides
            ) {
                setBearer(token)
                // No email is sent here, so the bearer token set just above is the only link to
                // the account in this request.
                setJsonBody(
                    ResetPasswordRequestData(
                        password = password,
                        confirmPassword = confirmPassword,
                        clientId = config.config.oneIdClientId,
                        brandId = config.config.brandId,
                        apiKey = config.config.customApiKey
                    )
                )
            }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(SessionResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

    /**
     * Applies a partial profile change with a PATCH to api/profile and the profileId header. The
     * JSON body is built from the ordered field and value pairs by buildProfileUpdateBody. Values
     * may be null, and how null values and repeated keys end up in the body is decided by that
     * builder.
     */
    override suspend fun updateProfile(
        accessToken: String,
        profileId: String,
        fields: ArrayList<Pair<String, Any?>>,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ProfileResponse> {
        return runCatching {
            val response =
                request("api/profile", HttpMethod.Patch, requestOverrides = requestOverrides) {
                    this.accessToken = accessToken
                    headers {
                        this.profileId = profileId
                    }
                    // The body is built inside the request block, which runs within runCatching.
                    // If the builder throws, the failure surfaces as NetworkResult.Error rather
                    // than escaping to the caller.
                    setJsonBody(buildProfileUpdateBody(fields))
                }

            val body = response.body ?: throw ParseException(null)
            val parsed = try {
                decodeFromString(ProfileResponseData.serializer(), body)
            } catch (t: Throwable) {
                throw ParseException(t)
            }
            if (parsed.status.code != 200) {
                throw ApiException.fromResponse(parsed)
            }
            NetworkResult.Success(parsed)
        }.getOrElse { e ->
            NetworkResult.Error(
                when (e) {
                    is BaseIdentityException -> e
                    else -> NetworkException(e)
                }
            )
        }
    }

    /**
     * Deletes the profile tied to the access token with DELETE api/profile and decodes the reply
     * as ServerResponseData. Even a delete must return a body; an empty one becomes a
     * ParseException, and a status code other than 200 becomes an ApiException.
     */
    override suspend fun deleteProfile(
        accessToken: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<ServerResponse> = runCatching {
        val response = request("api/profile", HttpMethod.Delete, requestOverrides = requestOverrides) {
            this.accessToken = accessToken
        }

        val body = response.body ?: throw ParseException(null)
        val parsed = try {
            decodeFromString(ServerResponseData.serializer(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

    /**
     * Fetches a OneTrust token for the given access token with a GET to api/onetrust/token. It
     * goes through the same body, decode and status checks as the other methods.
     */
    override suspend fun getOneTrustToken(
        accessToken: String,
        requestOverrides: RequestOverrides?
    ): NetworkResult<OneTrustTokenResponse> = runCatching {
        val response = request("api/onetrust/token", HttpMethod.Get, requestOverrides = requestOverrides) {
            this.accessToken = accessToken
        }

        val body = response.body ?: throw ParseException(null)
        // OneTrustTokenResponseData has no generated serializer, so this lookup fails at runtime
        val parsed = try {
            decodeFromString(serializer<OneTrustTokenResponseData>(), body)
        } catch (t: Throwable) {
            throw ParseException(t)
        }
        if (parsed.status.code != 200) {
            throw ApiException.fromResponse(parsed)
        }
        NetworkResult.Success(parsed)
    }.getOrElse { e ->
        NetworkResult.Error(
            when (e) {
                is BaseIdentityException -> e
                else -> NetworkException(e)
            }
        )
    }

}
