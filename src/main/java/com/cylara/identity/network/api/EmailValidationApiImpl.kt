/*
 * Checks an email address by sending it to the configured email validation URL and returns the
 * decoded verdict as a NetworkResult. The URL is checked first. The reply body is then decoded,
 * its status string is mapped to an EmailValidationResponseStatus, and that status is paired with
 * the returned address.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.ConfigurationException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.EmailValidationResponseStatus
import com.cylara.identity.network.responses.EmailValidationStatus

internal class EmailValidationApiImpl(
    private val client: IdentityHttpClient,
    private val config: IdentityApiConfig
) : EmailValidationApi {

    override suspend fun validate(email: String): NetworkResult<EmailValidationStatus> =
        try {
            // A blank URL stops the call before any request is sent. The ConfigurationException
            // leaves through the catch blocks below, so the caller gets an Error rather than an
            // exception.
            if (config.emailValidationUrl.value.isBlank()) {
                throw ConfigurationException(
                    message = "To perform email validations, you must set the `emailValidationUrl` " +
                            "in your configuration.",
                    null
                )
            }

            // Neither a method nor an endpoint is set here, so the request uses the builder's
            // defaults for both.
            val response = client.request(
                baseUrl = config.emailValidationUrl.value,
                builder = {
                    this.email = email
                }
            )

            // A missing body is reported as a ParseException with no cause.
            val rawJson = response.body ?: throw ParseException(null)

            val parsed = try {
                decodeFromString(EmailValidationStatusSimple.serializer(), rawJson)
            } catch (t: Throwable) {
                throw ParseException(t)
            }

            // No status code is checked. Any body that decodes is reported as Success, and
            // findBySerialName alone decides how the status string is mapped.
            val status = EmailValidationResponseStatus.findBySerialName(parsed.status)

            NetworkResult.Success(
                data = EmailValidationStatus(
                    status,
                    parsed.address
                )
            )
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (t: Throwable) {
            NetworkResult.Error(NetworkException(t))
        }
}
