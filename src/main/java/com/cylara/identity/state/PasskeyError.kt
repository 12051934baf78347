package com.cylara.identity.state

/** Why the platform's passkey ceremony did not finish. */
enum class PasskeyError {
    /**
     * Adding an entry breaks every exhaustive when over this enum.
     */
    RequestCancelledByUser,
    PasskeyAlreadyRegistered,
    NoPasskeyAvailable,
}
