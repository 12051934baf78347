/*
 * Runs passkey sign-in in the same way as registration. Each call to triggerNativePasskeyFlow
 * launches a coroutine that wraps the authentication options JSON in a single
 * GetPublicKeyCredentialOption and asks CredentialManager for a credential. A PublicKeyCredential
 * is decoded, its authenticatorData and signature are passed through reencodeBase64, and the
 * result goes to onPasskeyAuthenticated. Exceptions go to onPasskeyAuthError when they map to a
 * PasskeyError, and to onPasskeyFailure otherwise. The CredentialManager is built lazily and
 * reused.
 */
package com.cylara.identity.android.auth.passkey

import android.os.Build
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.lifecycle.LifecycleCoroutineScope
import com.cylara.identity.android.activity.IdentityActivity
import com.cylara.identity.android.auth.passkey.ext.reencodeBase64
import com.cylara.identity.android.auth.passkey.ext.toAuthenticationOptionsJson
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.passkey.PasskeyAuthenticationResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.state.PasskeyError
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import kotlinx.coroutines.launch

/**
 * Callers receive only the PasskeyHandler interface, with the receiving activity supplied as the
 * context.
 */
public fun IdentityActivity.passkeyAuthenticationHandler(
    viewModel: PasskeyAuthenticationViewModel,
    scope: LifecycleCoroutineScope,
): PasskeyHandler =
    PasskeyAuthenticationHandlerImpl(
        activity = this,
        viewModel = viewModel,
        scope = scope,
    )

private class PasskeyAuthenticationHandlerImpl(
    val activity: IdentityActivity,
    val viewModel: PasskeyAuthenticationViewModel,
    val scope: LifecycleCoroutineScope,
) : PasskeyHandler {

    // Built on the first sign-in attempt and reused by later attempts on the same handler.
    private val credentialManager by lazy { CredentialManager.create(activity) }

    override fun triggerNativePasskeyFlow(data: PasskeyInitResponse) {
        scope.launch {
            try {
                val credentialOption =
                    GetPublicKeyCredentialOption(
                        data.toAuthenticationOptionsJson(),
                    )
                val request =
                    GetCredentialRequest(
                        credentialOptions = listOf(credentialOption),
                    )
                // Suspends until the user picks a credential or the dialog closes; a cancellation
                // or a missing credential arrives as an exception in the catch block.
                val state = credentialManager.getCredential(activity, request)
                // A password result causes no view model call, so the flow ends without any
                // callback; any other credential type is reported as a failure using its toString
                // text.
                when (val credential = state.credential) {
                    is PublicKeyCredential -> {
                        viewModel.onPasskeyAuthenticated(parseAuthenticationResponse(credential))
                    }

                    is PasswordCredential -> {
                        // Password credentials are ignored.
                    }

                    else -> {
                        viewModel.onPasskeyFailure(credential.toString())
                    }
                }
            } catch (e: Throwable) {
                val cancellationError =
                    when {
                        // Order matters here. NoCredentialException maps to NoPasskeyAvailable
                        // only below API 34. On API 34 and above the same exception skips this
                        // branch and matches the later branch, which maps it to
                        // RequestCancelledByUser. For example, SDK 33 gives NoPasskeyAvailable and
                        // SDK 34 gives RequestCancelledByUser.
                        e is NoCredentialException && Build.VERSION.SDK_INT < 34 -> PasskeyError.NoPasskeyAvailable
                        e is GetCredentialCancellationException -> PasskeyError.RequestCancelledByUser
                        e is NoCredentialException -> PasskeyError.RequestCancelledByUser
                        // Both DOM exception messages are matched by exact equality and treated as
                        // a user cancellation, not as a failure.
                        e is GetPublicKeyCredentialDomException && e.message == "None of the allowed credentials can be authenticated" -> PasskeyError.RequestCancelledByUser
                        e is GetPublicKeyCredentialDomException && e.message == "User canceled the request" -> PasskeyError.RequestCancelledByUser
                        else -> null
                    }

                val errorMessage = e.message ?: ""

                // Unmapped errors go to onPasskeyFailure, and mapped ones go to onPasskeyAuthError
                // along with their PasskeyError.
                if (cancellationError == null) {
                    viewModel.onPasskeyFailure(errorMessage)
                } else {
                    viewModel.onPasskeyAuthError(errorMessage, cancellationError)
                }
            }
        }
    }

    private fun parseAuthenticationResponse(credential: PublicKeyCredential): PasskeyAuthenticationResponse {
        val authenticationResponse =
            try {
                decodeFromString(
                    PasskeyAuthenticationResponse.serializer(),
                    credential.authenticationResponseJson,
                )
            } catch (e: Throwable) {
                // A decode failure becomes a ParseException, which the surrounding catch in
                // triggerNativePasskeyFlow reports through onPasskeyFailure.
                throw ParseException(e)
            }

        val originalAuthenticatorData = authenticationResponse.response.authenticatorData

        // Only authenticatorData and signature are re-encoded; clientDataJSON and userHandle are
        // passed on exactly as decoded.
        val base64AuthenticatorData = originalAuthenticatorData.reencodeBase64()
        val base64Signature = authenticationResponse.response.signature.reencodeBase64()
        val originalResponse =
            PasskeyAuthenticationResponse.Response(
                clientDataJSON = authenticationResponse.response.clientDataJSON,
                authenticatorData = base64AuthenticatorData,
                signature = base64Signature,
                userHandle = authenticationResponse.response.userHandle,
            )
        // The rebuilt response is given only rawId and the new response; no other field of the
        // decoded object is passed to the constructor.
        return PasskeyAuthenticationResponse(
            rawId = authenticationResponse.rawId,
            response = originalResponse,
        )
    }
}
