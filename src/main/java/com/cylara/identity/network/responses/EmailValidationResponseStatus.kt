/*
 * Lists the email validation outcomes used in JSON. Each constant's @SerialName matches its
 * serialName property, so findBySerialName can map a raw value back to its constant.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EmailValidationResponseStatus.
 *
 * @property serialName serialName.
 * @see EmailValidationStatus.
 */
@Serializable
enum class EmailValidationResponseStatus(val serialName: String) {
    @SerialName("valid")
    VALID("valid"),

    @SerialName("invalid")
    INVALID("invalid"),

    @SerialName("catch-all")
    CATCH_ALL("catch-all"),

    @SerialName("unknown")
    UNKNOWN("unknown"),

    @SerialName("spamtrap")
    SPAMTRAP("spamtrap"),

    @SerialName("abuse")
    ABUSE("abuse"),

	@SerialName("do_not_mail")
    DO_NOT_MAIL("do_not_mail");

    /**
     * findBySerialName returns the first constant whose serialName equals the argument exactly. A
     * string that matches none, such as "Valid", throws NoSuchElementException.
     */
    companion object {
        /**
        * find by serial name.
        *
        * @param serialName serialName.
        * @return status.
        */
        internal fun findBySerialName(serialName: String) = entries.first { it.serialName == serialName }
    }
}
