package com.cylara.identity.network.responses

/** An identity service answer about one passkey device. */
interface PasskeyDeviceResponse : ServerResponse

/** An identity service answer listing the passkey devices. */
interface PasskeyDevicesResponse : ServerResponse

/** A credential the authenticator must not register again. */
interface PasskeyExcludeCredentials {
    /**
     * The credential's type as WebAuthn names it.
     */
    val type: String
    /**
     * The credential id, one array element per value.
     */
    val id: Array<Int>
}
