/*
 * Fetches the SDK's cross-app configuration for an environment. request builds a bare call with
 * only endpoint and method, and no headers or body. getCrossAppsConfig hands the environment and
 * this instance to FetchCrossAppsLambda and invokes it at once.
 */
package com.cylara.identity.network.api.idm

import co.touchlab.kermit.Logger
import com.cylara.identity.config.CrossAppsConfigResponse
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.model.Environment
import com.cylara.identity.network.api.request
import com.cylara.identity.network.responses.IdmServerOk

/** The mobile SDK's own configuration files at the identity service. */
interface IdmMobileApi {
    suspend fun getCrossAppsConfig(environment: Environment): NetworkResult<IdmServerOk<CrossAppsConfigResponse>>
}

internal class IdmMobileApiImpl(
    val logger: Logger?,
    private val httpClient: IdentityHttpClient,
) : IdmMobileApi {
    /**
     * this.method is needed because the parameter has the same name as the builder's property.
     */
    suspend fun request(path: String, method: HttpMethod, baseUrl: String): IdentityHttpResponse =
        httpClient.request(baseUrl = baseUrl, builder = {
            endpoint(path)
            this.method = method
        })

    override suspend fun getCrossAppsConfig(environment: Environment) = FetchCrossAppsLambda(environment, this)()
}
