/*
 * Turns a social authentication view model's sign-in states into UI actions.
 * socialAuthenticationHandler collects two flows and, on each new value, a LaunchedEffect hands
 * that value to handleSocialAuthState. That handler clears errors while loading, moves on after
 * success, and on failure either opens third-party profile creation or reports an error. The
 * composable also returns a loading flag derived from both flows.
 */
package com.cylara.identity.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.coordinators.auth.ThirdPartyAuthError
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.network.responses.IdmServerErrorType
import com.cylara.identity.state.State
import com.cylara.identity.ui.screens.CreateProfileThirdPartyScreen
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel
import com.cylara.identity.viewmodels.base.BaseAuthenticationViewModel

/**
 * Idle does nothing. signInType decides the error system and also the sign-in type that goes to
 * navigation and to the profile screen.
 */
internal fun handleSocialAuthState(
    onLoading: () -> Unit,
    handler: NavigationHandler,
    pageName: PageName,
    onError: (IdmServerErrorType, ErrorSystem) -> Unit,
    state: State<*, *>,
    signInType: SignInType,
) {
    when (state) {
        is State.Idle -> Unit
        is State.Loading -> {
            onLoading()
        }

        is State.Success<*> -> {
            handler.navigateNext(pageName, AuthenticationFlow.LOGIN, signInType)
        }

        is State.Error<*> -> {
            // APPLE and GOOGLE keep their own error system; every other sign-in type reports under
            // IDM.
            val system = when (signInType) {
                SignInType.APPLE -> ErrorSystem.APPLE
                SignInType.GOOGLE -> ErrorSystem.GOOGLE
                else -> ErrorSystem.IDM
            }
            // Error payloads must be ThirdPartyAuthError, since this cast throws
            // ClassCastException for any other type.
            when (state.error as ThirdPartyAuthError) {
                is ThirdPartyAuthError.ProfileNotFound -> {
                    // A missing profile is not shown as an error: its token and email go to the
                    // profile creation screen pushed on top.
                    val error = state.error as ThirdPartyAuthError.ProfileNotFound
                    handler.navigator.push(
                        CreateProfileThirdPartyScreen(
                            signInType,
                            error.token,
                            error.email
                        )
                    )
                }

                is ThirdPartyAuthError.ServerError -> {
                    val error = state.error as ThirdPartyAuthError.ServerError
                    onError(error.serverErrorType ?: IdmServerErrorType.Other(null), system)
                }

                is ThirdPartyAuthError.GotAnException -> {
                    val error = state.error as ThirdPartyAuthError.GotAnException
                    // For example, on the Google path an exception with message m gives
                    // onError(Other(m), GOOGLE).
                    onError(IdmServerErrorType.Other(error.errorMessage), system)
                }

                ThirdPartyAuthError.UnknownError -> {
                    onError(IdmServerErrorType.Other(null), system)
                }
            }
        }
    }
}

@Composable
fun socialAuthenticationHandler(
    pageName: PageName,
    model: AlternativeAuthenticationViewModel,
    clearError: () -> Unit,
    showError: (IdmServerErrorType, ErrorSystem) -> Unit,
): androidx.compose.runtime.State<Boolean> {
    val handler = rememberNavigationHandler()
    // Both flows start as Idle, which the handler ignores.
    val authState = model.authState.collectAsStateWithLifecycle(State.Idle)
    val authErrorsState = model.authErrors.collectAsStateWithLifecycle(State.Idle)

    val authStateValue = authState.value
    // Keyed on the value, so a state equal to the last one does not rerun the handler.
    LaunchedEffect(authStateValue) {
        // This flow is handled as the Apple path, and authErrors below as the Google path.
        handleSocialAuthState(clearError, handler, pageName, showError, authState.value as State<*, *>, SignInType.APPLE)
    }

    val authErrorsStateValue = authErrorsState.value
    LaunchedEffect(authErrorsStateValue) {
        handleSocialAuthState(clearError, handler, pageName, showError, authErrorsState.value as State<*, *>, SignInType.GOOGLE)
    }

    // remember keeps one derivedStateOf across recompositions, and reading both State objects
    // inside it keeps the flag current.
    return remember {
        derivedStateOf {
            authState.value is State.Loading || authErrorsState.value is State.Loading
        }
    }
}

/**
 * BaseAuthenticationViewModel must be an AlternativeAuthenticationViewModel, because the model is
 * passed on as one.
 */
@Composable
fun baseSocialAuthenticationHandler(
    model: BaseAuthenticationViewModel,
    clearError: () -> Unit,
    showError: (IdmServerErrorType, ErrorSystem) -> Unit,
): androidx.compose.runtime.State<Boolean> {
    return socialAuthenticationHandler(
        pageName = model.pageName,
        model = model,
        clearError = clearError,
        showError = showError
    )
}
