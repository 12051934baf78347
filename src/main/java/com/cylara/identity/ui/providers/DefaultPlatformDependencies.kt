/*
 * Implements PlatformDependencies by wrapping four untyped factory functions, one per handler
 * kind, in typed handler classes. Each create method builds a new wrapper per call from the
 * matching factory, the requesting view model and a fixed integer. The factories are the only
 * state, and all calls share them.
 */
package com.cylara.identity.ui.providers

import com.cylara.identity.passkey.PasskeyHandler
import com.cylara.identity.social.SocialAuthenticationHandler
import com.cylara.identity.viewmodels.CreatePasskeyViewModel
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel

/** Makes a passkey handler's work from the view model, the init response and a flag. */
internal typealias PasskeyHandlerFactory = (Any?, Any?, Any?) -> Any?
internal typealias CreatePasskeyHandlerFactory = (Any?, Any?, Any?) -> Any?

/** Starts a third-party sign-in for the view model. */
internal typealias SocialHandlerFactory = (Any?) -> Any?
internal typealias AltSocialHandlerFactory = (Any?) -> Any?

internal class DefaultPlatformDependencies(
     val passkeyAuthenticationFactory: PasskeyHandlerFactory,
     val createPasskeyFactory: CreatePasskeyHandlerFactory,
     val socialAuthenticationFactory: SocialHandlerFactory,
     val alternativeSocialFactory: AltSocialHandlerFactory
) : PlatformDependencies {
    override fun createPasskeyAuthHandler(viewModel: PasskeyAuthenticationViewModel): PasskeyHandler {
        // Sign-in passes 1 and creation passes 0 to the same PasskeyResultHandler class, so keep
        // each number paired with its factory when editing.
        return PasskeyResultHandler(passkeyAuthenticationFactory, viewModel, 1)
    }

    override fun createPasskeyHandler(viewModel: CreatePasskeyViewModel): PasskeyHandler {
        return PasskeyResultHandler(createPasskeyFactory, viewModel, 0)
    }

    override fun createSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler {
        // The main social sign-in passes 0 and the alternative passes 1, the reverse of the
        // passkey ordering.
        return SocialAuthLauncher(socialAuthenticationFactory, viewModel, 0)
    }

    override fun createAlternativeSocialHandler(viewModel: AlternativeAuthenticationViewModel): SocialAuthenticationHandler {
        return SocialAuthLauncher(alternativeSocialFactory, viewModel, 1)
    }
}
