package com.cylara.news.network

/**
 * Result of a network call; Loading carries no payload, and Error keeps the HTTP status only when
 * a server response was received.
 */
sealed class ApiResult<out R> {

    data class Success<out T>(val data: T?) : ApiResult<T>()
    data class Error(val exception: Exception, val statusCode: Int?) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> {
                val ex = exception
                val code = statusCode
                // A null status code marks a failure with no server response.
                if (code != null) "Error[ServerError, exception=$ex, statusCode=$code]"
                else "Error[exception=$ex]"
            }
            Loading -> "Loading"
        }
    }
}

/**
 * `true` if [ApiResult] is of type [ApiResult.Success] &
 * holds non-null [ApiResult.Success.data].
 */
val ApiResult<*>.succeeded
    get() = this is ApiResult.Success && data != null


/**
 * Returns the encapsulated result if this instance represents [ApiResult.Success] or `null`
 * if it is [ApiResult.Error] or [ApiResult.Loading].
 */
fun <T> ApiResult<T>.dataOrNull(): T? {
    // Success with null data also yields null here, so null alone cannot tell success from
    // failure.
    return (this as? ApiResult.Success)?.data
}

val ApiResult<*>.hasData
    get() = succeeded

fun ApiResult<*>.hasData() = succeeded
