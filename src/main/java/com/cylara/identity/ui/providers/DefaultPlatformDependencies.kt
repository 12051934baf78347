package com.cylara.identity.ui.providers

import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

/**
 * Each method wraps the matching factory together with the given view model. A new handler is
 * built on every call.
 */
internal class DefaultPlatformDependencies(
     val passkeyAuthenticationFactory: PasskeyHandlerFactory,
     val createPasskeyFactory: CreatePasskeyHandlerFactory,
     val socialAuthenticationFactory: SocialHandlerFactory,
     val alternativeSocialFactory: AltSocialHandlerFactory
) : PlatformDependencies {
    override fun createPasskeyAuthHandler(viewModel: PasskeyAuthenticationViewModel): PasskeyHandler {
        return PasskeyResultHandler(passkeyAuthenticationFactory, viewModel)
    }

    override fun createPasskeyHandler(viewModel: CreatePasskeyViewModel): PasskeyHandler {
        return PasskeyResultHandler(createPasskeyFactory, viewModel)
    }

    /**
     * The social and alternative social handlers share the launcher type and differ only in their
     * factory.
     */
    override fun createSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler {
        return SocialAuthLauncher(socialAuthenticationFactory, viewModel)
    }

    override fun createAlternativeSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler {
        return SocialAuthLauncher(alternativeSocialFactory, viewModel)
    }
}
