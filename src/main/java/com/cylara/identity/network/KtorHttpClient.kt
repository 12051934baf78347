/*
 * Implements IdentityHttpClient on a Ktor HttpClient built once per instance from the given
 * engine. The client does not follow redirects, validates status codes, logs through Kermit and
 * uses 45-second timeouts. Each request starts from the URL, lets the caller's block configure it
 * through KtorRequestBuilderAdapter and executes it. Status, text body and lowercased headers are
 * then copied into an IdentityHttpResponse.
 */
package com.cylara.identity.network

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Url
import java.util.LinkedHashMap

class KtorHttpClient(
    logger: Logger,
    engine: HttpClientEngine,
    loggingLevel: LogLevel,
    isAuthClient: Boolean
) : IdentityHttpClient {

    private val client =
        HttpClient(engine) {
            // Redirects come back as responses, so the auth client's 302 reaches the caller
            // instead of being followed.
            followRedirects = false
            HttpResponseValidator {
                // Auth clients accept only 2xx and 302, so e.g. 400 or 301 throws; other clients
                // accept 1 to 499, so only 500 and above throw.
                val validStatusCodes =
                    if (isAuthClient) {
                        ((200..299).toList() + 302)
                    } else {
                        (1..499)
                    }
                validateResponse { response ->
                    if (response.status.value !in validStatusCodes) {
                        // The thrown exception carries both the response and its body text.
                        throw ResponseException(response, response.bodyAsText())
                    }
                }
            }
            install(Logging) {
                this.logger = KtorHttpClientLogger(logger)
                level = loggingLevel
            }
            install(HttpTimeout) {
                requestTimeoutMillis = 45_000
                connectTimeoutMillis = 45_000
                socketTimeoutMillis = 45_000
            }
        }

    override suspend fun request(
        url: String,
        block: IdentityRequestBuilder.() -> Unit
    ): IdentityHttpResponse {
        val builder = HttpRequestBuilder()
        builder.url(Url(url))
        val adapter = KtorRequestBuilderAdapter(builder)
        adapter.block()
        val response = HttpStatement(builder, client).execute()
        return IdentityHttpResponse(
            statusCode = response.status.value,
            statusDescription = response.status.description,
            body = response.bodyAsText(),
            headers = response.headers.entries().let { entries ->
                entries
                    .associateTo(
                        LinkedHashMap<String, List<String>>(
                            maxOf(
                                16,
                                entries.size
                            )
                        )
                    ) { it.key.lowercase() to it.value }
            }
        )
    }
}
