package com.cylara.identity.helpers

/** Tells the identity screens whether this device can sign in with a passkey. */
interface PasskeyDataSource {
    /**
     * This answers synchronously, so the answer must already be known when it is called.
     */
    fun isPasskeyAvailable(): Boolean
}
