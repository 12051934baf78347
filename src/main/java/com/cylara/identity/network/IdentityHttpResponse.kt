/*
 * Holds one HTTP response's status, optional text body and headers, which KtorHttpClient fills
 * with lowercased names.
 */
package com.cylara.identity.network

data class IdentityHttpResponse(
    val statusCode: Int,
    val statusDescription: String,
    val body: String?,
    val headers: LinkedHashMap<String, List<String>>
) {
    companion object
}
