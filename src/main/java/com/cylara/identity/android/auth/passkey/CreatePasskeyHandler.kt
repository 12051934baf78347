/*
 * Runs passkey registration. The activity extension builds a handler, and each call to
 * triggerNativePasskeyFlow launches a coroutine in the supplied lifecycle scope. That coroutine
 * turns the server's PasskeyInitResponse into registration options JSON and asks CredentialManager
 * to create a credential. A successful response is decoded into PasskeyCreationResponse, its
 * attestationObject is passed through reencodeBase64, and the result goes to the view model's
 * finalizeCreation. Any thrown failure is reported through finalizeCreation with its message, plus
 * a PasskeyError when it is recognised as a user cancellation or an already registered passkey.
 */
package com.cylara.identity.android.auth.passkey

import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.lifecycle.LifecycleCoroutineScope
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.auth.passkey.ext.reencodeBase64
import com.cylara.identity.android.auth.passkey.ext.toRegistrationOptionsJson
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.passkey.PasskeyCreationResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import kotlinx.coroutines.launch

/**
 * Callers see only the PasskeyHandler interface, bound to the receiving activity and the given
 * scope.
 */
public fun IdentityActivity.createPasskeyHandler(
    viewModel: CreatePasskeyViewModel,
    scope: LifecycleCoroutineScope,
): PasskeyHandler = CreatePasskeyHandler(this, viewModel, scope)

private class CreatePasskeyHandler(
    val activity: IdentityActivity,
    val viewModel: CreatePasskeyViewModel,
    val scope: LifecycleCoroutineScope,
) : PasskeyHandler {

    // Created on the first flow from the activity context and then reused for every later call on
    // this handler.
    private val credentialManager by lazy { CredentialManager.create(activity) }

    override fun triggerNativePasskeyFlow(data: PasskeyInitResponse) {
        scope.launch {
            try {
                val saveRequest =
                    CreatePublicKeyCredentialRequest(
                        requestJson = data.toRegistrationOptionsJson(),
                    )
                // Suspends until the system dialog finishes, and throws on cancellation or error,
                // so those outcomes reach the catch block rather than returning.
                val result =
                    credentialManager.createCredential(
                        context = activity,
                        request = saveRequest,
                    )

                // A result of any other type throws ClassCastException here, which the catch block
                // reports as a plain failure without a PasskeyError.
                val credentialResponse =
                    result as CreatePublicKeyCredentialResponse

                viewModel.finalizeCreation(parseCreationResponse(credentialResponse))
            } catch (e: Throwable) {
                // The messages are compared by exact equality, so a DOM exception with any other
                // wording falls through to the later checks.
                val shouldCheckWithException =
                    e is CreatePublicKeyCredentialDomException &&
                        (e.message == "Unable to create key during registration" || e.message == "User canceled the request")

                val cancellationError =
                    when {
                        e is CreateCredentialCancellationException -> PasskeyError.RequestCancelledByUser
                        shouldCheckWithException -> PasskeyError.RequestCancelledByUser
                        // This check uses contains rather than equality, so extra text around the
                        // phrase still maps to PasskeyAlreadyRegistered.
                        e is CreatePublicKeyCredentialDomException && e.message?.contains("One of the excluded credentials exists on the local device") == true -> PasskeyError.PasskeyAlreadyRegistered
                        else -> null
                    }

                // A null message becomes an empty string, so finalizeCreation always receives a
                // non-null message.
                val errorMessage = e.message ?: ""

                if (cancellationError == null) {
                    viewModel.finalizeCreation(errorMessage)
                } else {
                    viewModel.finalizeCreation(errorMessage, cancellationError)
                }
            }
        }
    }

    private fun parseCreationResponse(response: CreatePublicKeyCredentialResponse): PasskeyCreationResponse {
        val responseJson = response.registrationResponseJson

        val registrationResponse =
            try {
                decodeFromString(
                    PasskeyCreationResponse.serializer(),
                    responseJson,
                )
            } catch (e: Throwable) {
                // Wrapping the decode error makes malformed JSON surface in the outer catch as a
                // ParseException, which is then reported as a plain failure.
                throw ParseException(e)
            }

        val originalAttestationObject = registrationResponse.response.attestationObject
        val base64AttestationObject = originalAttestationObject.reencodeBase64()

        // Only attestationObject differs from the decoded value; id, type, rawId and
        // clientDataJSON are copied through unchanged.
        val originalResponse =
            PasskeyCreationResponse.Response(
                clientDataJSON = registrationResponse.response.clientDataJSON,
                attestationObject = base64AttestationObject,
            )
        return PasskeyCreationResponse(
            id = registrationResponse.id,
            type = registrationResponse.type,
            rawId = registrationResponse.rawId,
            response = originalResponse,
        )
    }
}
