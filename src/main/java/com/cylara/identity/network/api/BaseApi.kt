/*
 * Holds the HTTP client and configuration shared by the API classes and offers three ways to send
 * a request through IdentityHttpClient. request defaults to the configured base URL and applies
 * overrides. postGraphQl builds on request to post a named operation to paceUrl. execute targets
 * the identity services URL with only a method and the caller's block.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.api.model.RequestOverrides

abstract class BaseApi(
    protected val client: IdentityHttpClient,
    val config: IdentityApiConfig
) {
    /**
     * The caller's configure block runs last, after the endpoint, method and overrides have been
     * applied.
     */
    protected suspend fun request(
        path: String,
        method: HttpMethod = HttpMethod.Get,
        url: String = config.baseUrl.value,
        requestOverrides: RequestOverrides? = RequestOverrides(),
        configure: RequestBuilder.() -> Unit = {}
    ): IdentityHttpResponse =
        client.request(
            baseUrl = url,
            builder = {
                endpoint(path)
                this.method = method
                applyOverrides(requestOverrides, config)
                configure()
            }
        )

    protected suspend fun postGraphQl(
        operationName: String,
        variables: Map<String, Any>
    ): IdentityHttpResponse =
        request(
            path = "/api/graphql",
            method = HttpMethod.Post,
            url = config.paceUrl.value
        ) {
            // The body carries the operation name and the variables map under fixed keys.
            payload {
                this += mapOf(
                    "operationName" to operationName,
                    "variables" to variables
                )
            }
        }

    /**
     * Unlike request, this sets no endpoint and applies no overrides, so the caller's block must
     * name the endpoint.
     */
    protected suspend fun execute(
        method: HttpMethod,
        configure: RequestBuilder.() -> Unit
    ): IdentityHttpResponse =
        client.request(
            baseUrl = config.identityServicesUrl.value,
            builder = {
                this.method = method
                configure()
            }
        )
}
