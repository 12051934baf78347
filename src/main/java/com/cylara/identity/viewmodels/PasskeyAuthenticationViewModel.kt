package com.cylara.identity.viewmodels

import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.passkey.PasskeyAuthenticationResponse
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.viewmodels.passkey.BasePasskeyViewModel

/**
 * Interface defining the contract for a ViewModel that handles passkey authentication operations.
 * It abstracts the underlying passkey logic and provides a standard way to interact with passkeys.
 */
interface PasskeyAuthenticationViewModel : BasePasskeyViewModel<ProfileModel> {

    /**
     * Handles errors that occur during the passkey authentication process.
     *
     * @param deviceInfo Information about the device where the error occurred.
     * @param error The specific passkey error that occurred.
     */
    fun onPasskeyAuthError(deviceInfo: String?, error: PasskeyError?)

    /**
     * Handles general failures that occur during passkey operations.
     *
     * @param errorJson A JSON string containing details about the failure.
     */
    fun onPasskeyFailure(errorJson: String)

    /**
     * Handles a successful passkey authentication response.
     *
     * @param response The response object containing authentication data.
     */
    fun onPasskeyAuthenticated(response: PasskeyAuthenticationResponse?)
}
