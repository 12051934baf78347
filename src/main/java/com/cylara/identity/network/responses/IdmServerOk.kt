package com.cylara.identity.network.responses

/**
 * A successful answer of the identity service: its message and the data it carried.
 */
data class IdmServerOk<out T>(val message: String, val body: T)
