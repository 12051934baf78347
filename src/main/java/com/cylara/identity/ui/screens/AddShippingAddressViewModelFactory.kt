/*
 * Acts as the initializer that viewModelFactory calls with creation extras, which it ignores. The
 * Koin definition must accept the screen first, then each element of parameters in order.
 */
package com.cylara.identity.ui.screens

import androidx.lifecycle.viewmodel.CreationExtras

import com.cylara.identity.viewmodels.AddShippingAddressViewModel

import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Resolves [AddShippingAddressViewModel] from the Koin [scope], passing the screen and [parameters].
 */
internal class AddShippingAddressViewModelFactory(
  public val scope: Scope,
  public val screen: AddShippingAddressScreen,
  public val parameters: Array<Any?>,
) : Function1<CreationExtras, AddShippingAddressViewModel> {
  /**
   * A null qualifier selects the unqualified definition; an empty array yields
   * parametersOf(screen).
   */
  public override fun invoke(extras: CreationExtras): AddShippingAddressViewModel =
    scope.get(AddShippingAddressViewModel::class, null) { parametersOf(screen, *parameters) }
}
