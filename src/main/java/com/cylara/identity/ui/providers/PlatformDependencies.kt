package com.cylara.identity.ui.providers

import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

/**
 * Builds platform handlers bound to a specific view model instance.
 */
interface PlatformDependencies {
    fun createPasskeyAuthHandler(viewModel: PasskeyAuthenticationViewModel): PasskeyHandler
    fun createSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler
    fun createAlternativeSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler
    fun createPasskeyHandler(viewModel: CreatePasskeyViewModel): PasskeyHandler

    companion object {
        /**
         * Arguments follow the constructor order: passkey auth, create passkey, social, then
         * alternative social.
         */
        // Without a platform, passkeys report that they are not available and social sign-in only
        // prints what was asked of it.
        val Default: PlatformDependencies =
            DefaultPlatformDependencies(
                ProviderFunction(0),
                ProviderFunction(1),
                { println("social sign-in: $it") },
                { println("alternative social sign-in: $it") },
            )
    }
}
