/*
 * Registers each screen's view model in Koin, building a new one on every request; the page name
 * comes from the request's parameters and the other arguments from the graph, with a few models
 * also reading extra parameters.
 */
package com.cylara.identity.di

import com.cylara.identity.getWith
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.validator.DefaultPasswordValidator
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.LoginViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.SuccessViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.WhatsIncludedViewModel
import com.cylara.identity.viewmodels.base.PasskeyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithPasswordViewModel
import com.cylara.identity.viewmodels.updatepassword.UpdatePasswordWithTokenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

/** The page a view model reports under: given directly, or that of the screen asking for it. */
private fun ParametersHolder.pageName(): PageName =
    getOrNull<PageName>() ?: get<IdentityScreen>().pageName

/**
 * pageName looks up a PageName by type first, so a passed PageName wins over a screen's; with
 * neither present, get<IdentityScreen>() fails and the view model cannot be built.
 */
internal val viewModelModule = module {
    // A new view model for each screen; the other constructor arguments come from the graph.
    factory { p -> WhatsIncludedViewModel(p.pageName(), get(), get(), get()) }
    factory { p -> ForgotPasswordViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> SuccessViewModel(p.pageName(), get(), get()) }
    factory { p -> PasskeyViewModel(p.pageName(), get()) }
    // DefaultPasswordValidator is passed as a value, not resolved; setEmail runs before the model
    // is returned, so the screen finds the email already set, and since getOrNull<String> takes
    // the first String parameter, any String passed is used as the email.
    factory { p ->
        LoginViewModel(get(), p.pageName(), get(), DefaultPasswordValidator, get(), get(), get(), get(), getWith("LoginViewModel"), get()).also { model ->
            // An optional String parameter pre-fills the login email.
            p.getOrNull<String>()?.let { model.setEmail(it) }
        }
    }
    factory { p -> LoginCrossAppViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> LoginEmailOnlyViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> OneTimeCodeAuthViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> CreateProfileOptionsViewModel(p.pageName(), get(), get(), get(), get(), get()) }
    factory { p -> ManageProfileViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> AddShippingAddressViewModel(p.pageName(), get(), get(), get(), get()) }
    factory { p -> CreateProfileFirstPartyViewModel(p.pageName(), get(), get(), get(), get(), get()) }
    factory { p -> CreateProfileEmailOnlyViewModel(p.pageName(), get(), get(), get(), get(), get()) }
    factory { p -> CreateProfileEmailOnlySuccessViewModel(p.pageName(), get(), get()) }
    // Indices 1 to 3 are positional, so the caller must pass them in exactly this order after one
    // value at index 0; fewer than four parameters, or a wrong type at an index, fails at
    // resolution.
    factory { p ->
        // The screen passes the provider, its token and the address it gave after itself.
        CreateProfileThirdPartyViewModel(p.pageName(), get(), get(), get(), get()).also { it.bindProvider(p.get(1), p.get(2), p.get(3)) }
    }
    factory { p -> UpdateProfileViewModel(p.pageName(), get(), get(), get(), get(), get()) }
    factory { p ->
        LoginPasswordlessForkViewModel(p.pageName(), get(), get(), get(), get(), get(), get(), getWith("LoginPasswordlessForkViewModel"), get())
    }
    factory { p -> CreatePasskeyViewModel(p.pageName(), get(), get(), getWith("CreatePasskeyViewModel"), get()) }
    factory { p -> UpdatePasswordWithTokenViewModel(p.pageName(), get(), get(), get(), get()) }
    // Takes the same fixed password validator as LoginViewModel rather than one from the graph.
    factory { p -> UpdatePasswordWithPasswordViewModel(p.pageName(), get(), DefaultPasswordValidator, get(), get()) }
}
