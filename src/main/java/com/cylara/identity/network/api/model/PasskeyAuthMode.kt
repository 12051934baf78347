package com.cylara.identity.network.api.model

/** Whether a passkey ceremony signs in or registers a new passkey. */
enum class PasskeyAuthMode {
    AUTHENTICATION,
    REGISTRATION,
}
