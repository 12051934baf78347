package com.cylara.identity.network.exceptions

import com.cylara.identity.network.responses.ServerResponse

/**
 * Base of every failure the identity network layer reports.
 */
sealed class BaseIdentityException(message: String?, cause: Throwable?) : Exception(message, cause)

/** The request could not be made or answered (connection, timeout, HTTP failure). */
class NetworkException(cause: Throwable?) : BaseIdentityException(cause?.message, cause)

/** The answer could not be read into the expected model. */
class ParseException(cause: Throwable?) : BaseIdentityException(cause?.message ?: "Response body missing", cause)

/** The SDK lacks something a request needs (for example a session token). */
class ConfigurationException(message: String, cause: Throwable?) : BaseIdentityException(message, cause)

/**
 * The service answered with an error result; its code and description are kept with the response.
 */
class ApiException(
    val code: Int,
    val errorDescription: String,
    val errorCode: String?,
    val errorSource: String?,
    val rawServerResponse: ServerResponse,
) : BaseIdentityException(errorDescription, null) {
    companion object {
        /**
         * errorCode is the numeric code as text, so 401 gives "401". errorSource takes the
         * result's message, and the description becomes the exception message.
         */
        fun fromResponse(response: ServerResponse): ApiException = ApiException(
            code = response.result.code,
            errorDescription = response.result.description,
            errorCode = response.result.code.toString(),
            errorSource = response.result.message,
            rawServerResponse = response,
        )
    }
}
