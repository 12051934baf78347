package com.cylara.identity.network.responses

/** Marker of the passkey authentication context a passkey init answer carries. */
interface PasskeyAuthContext

/** Marker of a device registered with a passkey. */
interface PasskeyDevice

/** Marker of the WebAuthn options of a passkey ceremony. */
interface PasskeyMetadata

/** The service's answer that starts a passkey ceremony. */
interface PasskeyInitResponse : ServerResponse {
    /**
     * Non-null, so every init answer the service sends carries this context.
     */
    val authContext: PasskeyAuthContext
}
