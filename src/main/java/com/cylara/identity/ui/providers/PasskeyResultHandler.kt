/*
 * Turns a request for the native passkey flow into a call to onError, passing the view model, the
 * init response and false. The flow itself is never started here.
 */
package com.cylara.identity.ui.providers

import com.cylara.identity.network.responses.PasskeyInitResponse
import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.passkey.BasePasskeyViewModel

/** Forwards passkey results to [onError]; [id] selects the expected view model type. */
public class PasskeyResultHandler(
  public val onError: Function3<Any?, Any?, Any?, Any?>,
  public val target: BasePasskeyViewModel<*>,
  public val id: Int,
) : PasskeyHandler {
  public override fun triggerNativePasskeyFlow(data: PasskeyInitResponse) {
    when (id) {
      // Id 0 needs target to be a CreatePasskeyViewModel, and any other id needs a
      // PasskeyAuthenticationViewModel. Otherwise the cast throws ClassCastException before
      // onError runs.
      0 -> onError.invoke(target as CreatePasskeyViewModel, data, false)
      else -> onError.invoke(target as PasskeyAuthenticationViewModel, data, false)
    }
  }
}
