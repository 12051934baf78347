/*
 * Builds identity requests in two steps. A RequestBuilder first records path, method, headers,
 * body and raw transport blocks, and applyTo later replays them onto the transport's
 * IdentityRequestBuilder. The request extension ties these together: it runs the caller's block on
 * a fresh RequestBuilder, makes sure the base URL ends in a slash and hands applyTo to
 * IdentityHttpClient.request. Headers are kept in a list, so each call appends and a name set
 * twice is sent twice.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.IdentityRequestBuilder

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.parser.encodeToString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * Collects one identity request (path, method, headers, body) before it is handed to the
 * transport's IdentityRequestBuilder.
 */
class RequestBuilder {
    var method: HttpMethod = HttpMethod.Get
    private var path: String = ""
    private val headerList = mutableListOf<Pair<String, String>>()
    private var textBody: String? = null
    private var formBody: List<Pair<String, String>>? = null

    /** Sends the token as a bearer Authorization header. */
    var accessToken: String? = null
        set(value) {
            // Assigning null clears the field but leaves any Authorization header already added.
            field = value
            if (value != null) setBearer(value)
        }

    /** The address an email validation asks about, sent as its "email" header. */
    var email: String? = null
        set(value) {
            field = value
            if (value != null) header("email", value)
        }

    fun endpoint(path: String) {
        // Leading slashes are dropped so the path joins the base URL, which already ends in one:
        // "/api/graphql" becomes "api/graphql".
        this.path = path.trimStart('/')
    }

    private var pathPrefix: String? = null

    /** A path segment put before the endpoint; null for none. */
    fun pathPrefix(prefix: String?) {
        // Slashes are trimmed at both ends, so "/v1/" becomes "v1" and joins with a single slash.
        pathPrefix = prefix?.trim('/')
    }

    fun header(name: String, value: String) {
        headerList += name to value
    }

    fun setBearer(token: String) {
        header("Authorization", "Bearer $token")
    }

    fun headers(block: HeadersScope.() -> Unit) {
        HeadersScope().block()
    }

    /**
     * It is an inner class, so its setter appends to the enclosing builder's header list.
     */
    inner class HeadersScope {
        var profileId: String? = null
            set(value) {
                field = value
                if (value != null) header("profileId", value)
            }
    }

    fun applyOverrides(overrides: RequestOverrides?, config: IdentityApiConfig) {
        // Accept-Language is added first, so override headers follow it. An override with the same
        // name adds a second header.
        header("Accept-Language", config.getLocale())
        overrides?.headers?.forEach { (name, value) -> header(name, value) }
    }

    /** A JSON object body built from plain values (strings, numbers, booleans, maps, lists). */
    fun payload(block: MutableMap<String, Any?>.() -> Unit) {
        val values = mutableMapOf<String, Any?>().apply(block)
        setTextJson(toJson(values).toString())
    }

    /**
     * reified T lets the serializer be resolved at the call site.
     */
    inline fun <reified T> setJsonBody(value: T) = setJsonBody(serializer<T>(), value)

    fun <T> setJsonBody(serializer: KSerializer<T>, value: T) {
        setTextJson(encodeToString(serializer, value))
    }

    fun setFormBody(pairs: List<Pair<String, String>>) {
        formBody = pairs
    }

    private val transportBlocks = mutableListOf<(IdentityRequestBuilder) -> Unit>()

    /** Runs [block] on the transport's own builder, after everything set here. */
    fun transport(block: (IdentityRequestBuilder) -> Unit) {
        transportBlocks += block
    }

    private fun setTextJson(json: String) {
        // Each JSON body also appends a Content-Type header, so setting a body twice sends that
        // header twice.
        textBody = json
        header("Content-Type", "application/json")
    }

    internal fun applyTo(target: IdentityRequestBuilder) {
        target.setMethod(method)
        // Prefix and path join with "/". Prefix "v1" with path "users" gives "v1/users", no prefix
        // gives "users", and with both empty nothing is appended.
        val fullPath = listOfNotNull(pathPrefix, path.takeIf { it.isNotEmpty() }).joinToString("/")
        if (fullPath.isNotEmpty()) target.appendEncodedPath(fullPath)
        val headers = target.headersBuilder()
        headerList.forEach { (name, value) -> headers.append(name, value) }
        textBody?.let { target.setTextBody(it) }
        // Text and form bodies are handed over independently; if both were set, both setters are
        // called.
        formBody?.let { target.setFormBody(it) }
        // Transport blocks run last, so they see and can change everything set above.
        transportBlocks.forEach { it(target) }
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}

/**
 * Runs one request against [baseUrl] (which should end with a slash) built by [builder].
 */
suspend fun IdentityHttpClient.request(baseUrl: String, builder: RequestBuilder.() -> Unit): IdentityHttpResponse {
    val request = RequestBuilder().apply(builder)
    return request(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") { request.applyTo(this) }
}
