package com.cylara.identity.ext

import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.ProfileResponse
import com.cylara.identity.network.responses.ServerResponse

// Converts raw network result to external network result
internal fun com.cylara.identity.network.api.NetworkResult<*>.toIdentityResult(): NetworkResult<IdmServerOk<ProfileModel>> {
    // The sign-in type is always UNKNOWN here, so errors that depend on it get their generic
    // variants. Use makeIdentityResult when the type is known.
    val signInType = SignInType.UNKNOWN
    return when (this) {
        is com.cylara.identity.network.api.NetworkResult.Success -> {
            // Success data is cast to both ServerResponse and ProfileResponse, so it must
            // implement both or a ClassCastException is thrown.
            NetworkResult.Success(
                data = IdmServerOk(
                    message = (
                        data
                            as
                            ServerResponse
                        ).serverName,
                    body =
                    (
                        data
                            as
                            ProfileResponse
                        ).profile
                )
            )
        }

        is com.cylara.identity.network.api.NetworkResult.Error -> {
            error.toNetworkResult(signInType)
        }
    }
}

/**
 * Converts raw network result to external network result - supports the passing of the current
 * SignInType when the value is known.
 */
internal fun com.cylara.identity.network.api.NetworkResult<*>.makeIdentityResult(signInType: SignInType): NetworkResult<IdmServerOk<ProfileModel>> {
    // This is the same as toIdentityResult except that the caller's sign-in type picks the error
    // variant, for example the one-time-code or passkey failures.
    return when (this) {
        is com.cylara.identity.network.api.NetworkResult.Success -> {
            NetworkResult.Success(
                data = IdmServerOk(
                    message = (
                        data
                            as
                            ServerResponse
                        ).serverName,
                    body =
                    (
                        data
                            as
                            ProfileResponse
                        ).profile
                )
            )
        }

        is com.cylara.identity.network.api.NetworkResult.Error -> {
            error.toNetworkResult(signInType)
        }
    }
}

/** The session or profile answer of a successful call, wrapped as the SDK result of [signInType]. */
internal fun <T : ServerResponse> com.cylara.identity.network.api.NetworkResult<T>.mapSuccessData(signInType: SignInType): NetworkResult<IdmServerOk<T>> =
    when (this) {
        is com.cylara.identity.network.api.NetworkResult.Success -> NetworkResult.Success(IdmServerOk(message = data.serverName, body = data))
        is com.cylara.identity.network.api.NetworkResult.Error -> error.toNetworkResult(signInType)
    }

/** Runs [block] on the data of a successful call and passes the result on unchanged. */
internal suspend fun <T> com.cylara.identity.network.api.NetworkResult<T>.onSuccess(block: suspend (T) -> Unit): com.cylara.identity.network.api.NetworkResult<T> {
    if (this is com.cylara.identity.network.api.NetworkResult.Success) block(data)
    return this
}
