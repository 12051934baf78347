package com.cylara.identity.network

/**
 * HTTP method of an identity request, by its wire name.
 */
class HttpMethod(val value: String) {
    /**
     * Use these shared instances. Equality is by reference, so HttpMethod("GET") is not equal to
     * Get.
     */
    companion object {
        val Get = HttpMethod("GET")
        val Post = HttpMethod("POST")
        val Patch = HttpMethod("PATCH")
        val Put = HttpMethod("PUT")
        val Delete = HttpMethod("DELETE")
    }
}
