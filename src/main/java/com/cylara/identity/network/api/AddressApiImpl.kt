/*
 * Implements the address calls against the identity services URL; each method sends one request
 * through BaseApi.execute and turns the reply into a NetworkResult. All four methods follow the
 * same path: send, require a body, decode it as AddressServerResponseData, then accept it only
 * when the status field inside the JSON equals 200. No method takes arguments or keeps state
 * between calls. getAddresses sends a GET with only the endpoint, while add, update and delete
 * each send a PATCH and call pathPrefix(null) before setting their endpoint. Failures never escape
 * as exceptions; they come back as NetworkResult.Error.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.ext.toApiError
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.exceptions.ApiException
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.AddressServerResponse
import com.cylara.identity.network.responses.AddressServerResponseData

internal class AddressApiImpl(
    client: IdentityHttpClient,
    config: IdentityApiConfig
) : BaseApi(client, config), AddressApi {

    override suspend fun getAddresses(): NetworkResult<AddressServerResponse> =
        try {
            // execute supplies the base URL and sets the method before this block runs, so the
            // block only has to name the endpoint.
            val response = execute(
                method = HttpMethod.Get,
                configure = { endpoint("id/get_address") }
            )

            // A missing body counts as a parse failure with no cause, so the caller gets an Error
            // holding ParseException(null).
            val rawJson = response.body ?: throw ParseException(null)

            // Any decoding failure, whatever its type, is rethrown as ParseException with the
            // original throwable as its cause.
            val parsed: AddressServerResponse = try {
                decodeFromString(AddressServerResponseData.serializer(), rawJson)
            } catch (t: Throwable) {
                throw ParseException(t)
            }

            // The decision uses the status number inside the decoded JSON, not anything read from
            // the HTTP response. A body reporting 404, for example, becomes an ApiException built
            // from the parsed reply and then an Error.
            when (parsed.status) {
                200 -> NetworkResult.Success(data = parsed)
                else -> throw ApiException.fromResponse(parsed.toApiError())
            }
        } catch (e: BaseIdentityException) {
            // Exceptions of type BaseIdentityException are returned unchanged. This clause comes
            // first so the Throwable clause below does not catch them.
            NetworkResult.Error(e)
        } catch (t: Throwable) {
            // Anything else thrown during the call, including from execute itself, is wrapped in
            // NetworkException.
            NetworkResult.Error(NetworkException(t))
        }

    override suspend fun addAddress(): NetworkResult<AddressServerResponse> =
        try {
            // The flow matches getAddresses, but the request uses PATCH and clears the path prefix
            // before naming the endpoint.
            val response = execute(
                method = HttpMethod.Patch,
                configure = {
                    pathPrefix(null)
                    endpoint("id/add_address")
                }
            )

            val rawJson = response.body ?: throw ParseException(null)

            val parsed: AddressServerResponse = try {
                decodeFromString(AddressServerResponseData.serializer(), rawJson)
            } catch (t: Throwable) {
                throw ParseException(t)
            }

            when (parsed.status) {
                200 -> NetworkResult.Success(data = parsed)
                else -> throw ApiException.fromResponse(parsed.toApiError())
            }
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (t: Throwable) {
            NetworkResult.Error(NetworkException(t))
        }

    override suspend fun updateAddress(): NetworkResult<AddressServerResponse> =
        try {
            // The only difference from addAddress is the endpoint.
            val response = execute(
                method = HttpMethod.Patch,
                configure = {
                    pathPrefix(null)
                    endpoint("id/update_address")
                }
            )

            val rawJson = response.body ?: throw ParseException(null)

            val parsed: AddressServerResponse = try {
                decodeFromString(AddressServerResponseData.serializer(), rawJson)
            } catch (t: Throwable) {
                throw ParseException(t)
            }

            when (parsed.status) {
                200 -> NetworkResult.Success(data = parsed)
                else -> throw ApiException.fromResponse(parsed.toApiError())
            }
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (t: Throwable) {
            NetworkResult.Error(NetworkException(t))
        }

    override suspend fun deleteAddress(): NetworkResult<AddressServerResponse> =
        try {
            // The only difference from addAddress is the endpoint.
            val response = execute(
                method = HttpMethod.Patch,
                configure = {
                    pathPrefix(null)
                    endpoint("id/delete_address")
                }
            )

            val rawJson = response.body ?: throw ParseException(null)

            val parsed: AddressServerResponse = try {
                decodeFromString(AddressServerResponseData.serializer(), rawJson)
            } catch (t: Throwable) {
                throw ParseException(t)
            }

            when (parsed.status) {
                200 -> NetworkResult.Success(data = parsed)
                else -> throw ApiException.fromResponse(parsed.toApiError())
            }
        } catch (e: BaseIdentityException) {
            NetworkResult.Error(e)
        } catch (t: Throwable) {
            NetworkResult.Error(NetworkException(t))
        }
}
