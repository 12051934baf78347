package com.cylara.identity.android.viewmodel

/**
 * Where saving the user's password to the device's credential manager stands.
 */
sealed class PasswordCredentialManagerState {
    /**
     * Data objects, so equals and toString need no extra code.
     */
    data object Idle : PasswordCredentialManagerState()

    data object AccountSaved : PasswordCredentialManagerState()
}
