package com.cylara.identity.passkey

import com.cylara.identity.network.responses.PasskeyInitResponse

/**
 * Runs the platform's passkey ceremony for the options the service sent.
 */
interface PasskeyHandler {
    /**
     * Returns Unit, so the ceremony's outcome does not come back through this call.
     */
    fun triggerNativePasskeyFlow(data: PasskeyInitResponse)
}
