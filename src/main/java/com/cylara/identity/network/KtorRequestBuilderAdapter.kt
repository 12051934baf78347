/*
 * Applies IdentityRequestBuilder calls to a Ktor HttpRequestBuilder. Each call writes straight
 * into the wrapped builder, which KtorHttpClient then executes.
 */
package com.cylara.identity.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.http.encodedPath

internal class KtorRequestBuilderAdapter(
    private val builder: HttpRequestBuilder
) : IdentityRequestBuilder {

    override fun setMethod(method: HttpMethod) {
        builder.method = io.ktor.http.HttpMethod(method.value)
    }

    override fun headersBuilder(): IdentityHeadersBuilder {
        return object : IdentityHeadersBuilder {
            override fun append(name: String, value: String) {
                // Appends rather than replaces, so repeating a name sends several values.
                builder.headers.append(name, value)
            }
        }
    }

    override fun setTextBody(value: String) {
        builder.setBody<Any>(value)
    }

    override fun setFormBody(keyValuePairs: List<Pair<String, String>>) {
        // Pairs keep their order and duplicate keys become multiple values, sent as a URL-encoded
        // form body.
        val formParameters = Parameters.build {
            keyValuePairs.forEach {
                append(it.first, it.second)
            }
        }
        builder.setBody(
            FormDataContent(formParameters)
        )
    }

    override fun appendEncodedPath(encodedPath: String) {
        // Appends to the existing encoded path without adding a separator, so the caller supplies
        // any leading slash.
        builder.url.encodedPath += encodedPath
    }

}
