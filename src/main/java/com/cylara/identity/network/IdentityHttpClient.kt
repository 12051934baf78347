package com.cylara.identity.network

/**
 * Transport behind the identity APIs; KtorHttpClient is the implementation.
 */
interface IdentityHttpClient {
    /**
     * [url] is the base. The block then sets the method, path, headers and body on the transport's
     * builder.
     */
    suspend fun request(url: String, block: IdentityRequestBuilder.() -> Unit): IdentityHttpResponse
}

/**
 * What a request may set on the transport's own builder.
 */
interface IdentityRequestBuilder {
    fun setMethod(method: HttpMethod)

    fun headersBuilder(): IdentityHeadersBuilder

    fun setTextBody(value: String)

    fun setFormBody(keyValuePairs: List<Pair<String, String>>)

    /**
     * The path must already be encoded.
     */
    fun appendEncodedPath(encodedPath: String)
}

interface IdentityHeadersBuilder {
    fun append(name: String, value: String)
}
