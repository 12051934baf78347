/*
 * Fetches the cross-apps config JSON from the environment's base URL and maps the response to a
 * NetworkResult. A 200 is decoded into CrossAppsConfigResponse, other statuses become
 * NetworkError, and a missing body or decode failure is logged and returned as
 * ResponseFormatError.
 */
package com.cylara.identity.network.api.idm

import com.cylara.identity.config.CrossAppsConfigResponse
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.IdmServerError
import com.cylara.identity.network.responses.IdmServerOk

/**
 * Fetch cross apps config lambda to create request to fetch cross apps configuration.
 *
 * @property environment The sdk environments.
 * @property apiImpl The mobile api implement to create a request.
 */
internal class FetchCrossAppsLambda(
    private val environment: Environment,
    private val apiImpl: IdmMobileApiImpl,
) {
  suspend operator fun invoke(): NetworkResult<IdmServerOk<CrossAppsConfigResponse>> {
    // Request failures are not handled here; only the response handling is.
    val response: IdentityHttpResponse = apiImpl.request(
        path = "nativesdk/config/cross-apps-config.json",
        method = HttpMethod.Get,
        baseUrl = environment.url,
    )
    return try {
      // The body is checked before the status code, so a null body gives ResponseFormatError even
      // when the status is not 200.
      val body = response.body
          ?: error("Response body is null")
      when (response.statusCode) {
        200 -> {
          val data = try {
            decodeFromString(CrossAppsConfigResponse.serializer(), body)
          } catch (e: Throwable) {
            // Any decode failure, including throwables that are not Exceptions, is wrapped in
            // ParseException.
            throw ParseException(e)
          }
          NetworkResult.Success(
              data = IdmServerOk(
                  "",
                  body = data,
              ),
          )
        }
        else -> {
          // For example, a 404 with description Not Found yields the message Server Error code
          // (404) - Not Found.
          NetworkResult.NetworkError(
              NetworkException(Exception("Server Error code (${response.statusCode}) - ${response.statusDescription}")),
          )
        }
      }
    } catch (e: Exception) {
      // Logging is skipped when the API has no logger.
      apiImpl.logger?.e(e) {
        e.stackTraceToString()
      }
      // Identity exceptions keep their type, and any other exception, such as the null-body error,
      // is wrapped in ParseException.
      NetworkResult.ResponseFormatError(e as? BaseIdentityException ?: ParseException(e))
    }
  }
}
