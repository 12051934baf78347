package com.cylara.identity.di

import app.dispatch2.DefinitionFactory
import com.cylara.identity.viewmodels.AddShippingAddressViewModel
import com.cylara.identity.viewmodels.ForgotPasswordViewModel
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import com.cylara.identity.viewmodels.LoginViewModel
import com.cylara.identity.viewmodels.ManageProfileViewModel
import com.cylara.identity.viewmodels.SuccessViewModel
import com.cylara.identity.viewmodels.UpdateProfileViewModel
import com.cylara.identity.viewmodels.WhatsIncludedViewModel
import com.cylara.identity.viewmodels.base.PasskeyViewModel
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileFirstPartyViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlySuccessViewModel
import com.cylara.identity.viewmodels.emailonly.CreateProfileEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginEmailOnlyViewModel
import com.cylara.identity.viewmodels.emailonly.LoginPasswordlessForkViewModel
import com.cylara.identity.viewmodels.emailonly.OneTimeCodeAuthViewModel
import org.koin.dsl.module

internal val viewModelModule = module {
    // A new view model for each screen; each takes its PageName from the caller's parameters.
    factory { DefinitionFactory(12)(this, it) as WhatsIncludedViewModel }
    factory { DefinitionFactory(13)(this, it) as ForgotPasswordViewModel }
    factory { DefinitionFactory(14)(this, it) as SuccessViewModel }
    factory { DefinitionFactory(15)(this, it) as PasskeyViewModel }
    factory { DefinitionFactory(16)(this, it) as LoginViewModel }
    factory { DefinitionFactory(17)(this, it) as LoginCrossAppViewModel }
    factory { DefinitionFactory(18)(this, it) as LoginEmailOnlyViewModel }
    factory { DefinitionFactory(19)(this, it) as OneTimeCodeAuthViewModel }
    factory { DefinitionFactory(20)(this, it) as CreateProfileOptionsViewModel }
    factory { DefinitionFactory(21)(this, it) as ManageProfileViewModel }
    factory { DefinitionFactory(22)(this, it) as SimpleEventDispatcherViewModel }
    factory { DefinitionFactory(23)(this, it) as AddShippingAddressViewModel }
    factory { DefinitionFactory(24)(this, it) as CreateProfileFirstPartyViewModel }
    factory { DefinitionFactory(25)(this, it) as CreateProfileEmailOnlyViewModel }
    factory { DefinitionFactory(26)(this, it) as CreateProfileEmailOnlySuccessViewModel }
    factory { DefinitionFactory(27)(this, it) as CreateProfileThirdPartyViewModel }
    factory { DefinitionFactory(28)(this, it) as UpdateProfileViewModel }
    factory { DefinitionFactory(29)(this, it) as LoginPasswordlessForkViewModel }
}
