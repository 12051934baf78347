package com.cylara.identity.network

/**
 * Why a one-time code is requested; sent as the "action" header by its name.
 */
enum class OTCReason(val header: String) {
    LOGIN("login"),
    REGISTRATION("registration"),
    ;

    /**
     * Returns the header value, so string templates send "login", not "LOGIN".
     */
    override fun toString(): String = header
}
