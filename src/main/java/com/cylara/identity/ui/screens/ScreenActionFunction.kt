/*
 * Packs several no-argument click actions into one Function0 whose fields are read differently per
 * id. owner, handler and extra must hold the types each branch casts to, or invoke throws
 * ClassCastException. The secondary constructors set the field layout for ids 1 and 0; other ids
 * go through the primary one. Every branch writes the shared MutableState: id 0 counts taps, ids 1
 * and 2 clear it, and any other id sets it to false.
 */
package com.cylara.identity.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.helpers.CrossAppTokenRequester
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.toIdentityScreen
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click actions shared by several screens; [id] selects which one runs. */
public class ScreenActionFunction(
  public val owner: Any,
  public val handler: Any,
  public val extra: Any,
  public val state: MutableState<Any?>,
  public val id: Int,
) : Function0<Unit> {
  /**
   * profile is stored as extra and read only on click, so the latest value is used.
   */
  public constructor(
    viewModel: LoginCrossAppViewModel,
    tokenRequester: CrossAppTokenRequester,
    state: MutableState<Any?>,
    profile: State<CrossAuthProfile?>,
  ) : this(viewModel, tokenRequester, profile, state, 1)

  public constructor(
    scope: CoroutineScope,
    state: MutableState<Any?>,
    snackbarHostState: SnackbarHostState,
    eventLogger: EventLogger,
  ) : this(scope, snackbarHostState, eventLogger, state, 0)

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (id) {
      0 -> {
        // state must already hold a Number. A tap taking it from 9 to 10 shows the snackbar; later
        // taps, 11 onward, do not.
        state.value = (state.value as Number).toInt() + 1
        if ((state.value as Number).toInt() == 10) {
          val snackbarHostState = handler as SnackbarHostState
          val eventLogger = extra as EventLogger
          (owner as CoroutineScope).launch {
            // Launched in the given scope because showSnackbar suspends; the text shown is the
            // logger's toString().
            snackbarHostState.showSnackbar(eventLogger.toString())
          }
        }
      }
      1 -> {
        state.value = null
        (owner as LoginCrossAppViewModel).trackClickLocation(ClickLocation.CROSS_APP_CONTINUE_BUTTON)
        // The click is tracked even when the profile is null, but a token is requested only for a
        // non-null profile.
        val profile = (extra as State<*>).value as CrossAuthProfile?
        if (profile != null) {
          (handler as CrossAppTokenRequester).requestToken(profile)
        }
      }
      2 -> {
        state.value = null
        (owner as LoginCrossAppViewModel).trackClickLocation(ClickLocation.CROSS_APP_NO_THANKS_BUTTON)
        // The session flag is cleared before navigating away.
        SharedIdentitySDK.clearSessionFlag()
        val initialScreen = (extra as CrossAppAuthScreen).initialScreen
        val navigationHandler = handler as NavigationHandler
        val screen: IdentityScreen = initialScreen.toIdentityScreen(navigationHandler.remoteConfigDataSource)
        // replaceAll swaps the whole stack for the initial screen, so back does not return to the
        // cross-app screen.
        navigationHandler.navigator.replaceAll(screen)
      }
      else -> {
        (owner as Function0<*>).invoke()
        (handler as Function1<String, *>).invoke("")
        // Runs after the owner callback and the handler called with an empty string, then the
        // resend click is tracked before resendCode runs.
        state.value = false
        val viewModel = extra as OneTimeCodeAuthViewModel
        viewModel.trackClickLocation(ClickLocation.ONE_TIME_CODE_CONTINUE_RESEND_BUTTON)
        viewModel.resendCode()
      }
    }
  }
}
