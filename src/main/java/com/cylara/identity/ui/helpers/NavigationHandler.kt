/*
 * Decides and performs the next step of the identity screens' navigation. NavigationHandler
 * updates flags shared through the navigation state machine and asks the default flow's helper
 * which page should follow the current one. It then replaces the top Voyager screen or closes the
 * flow through platform navigation. Its other methods open login, password reset, one-time-code
 * and arbitrary screens or URLs. Composables get one from rememberNavigationHandler, which reads
 * its dependencies from composition locals.
 */
package com.cylara.identity.ui.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.cylara.identity.GPMHelper
import com.cylara.identity.GPMUrlPathSetter
import com.cylara.identity.config.OptInsConfig
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.datasource.OptInsDataSource
import com.cylara.identity.ext.isCompleteProfilePage
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.navigation.AuthenticationNavigationStateMachine
import com.cylara.identity.navigation.KoinNavigationHelper
import com.cylara.identity.navigation.completeProfileDestination
import com.cylara.identity.network.responses.OneTimeCodeAuthContext
import com.cylara.identity.ui.providers.LocalNavigationStateMachine
import com.cylara.identity.ui.providers.LocalPlatformNavigation
import com.cylara.identity.ui.providers.LocalRemoteConfig
import com.cylara.identity.ui.providers.PlatformNavigation
import com.cylara.identity.ui.screens.AddShippingAddressScreen
import com.cylara.identity.ui.screens.CompleteProfileScreen
import com.cylara.identity.ui.screens.ForgotPasswordScreen
import com.cylara.identity.ui.screens.LoginPasswordlessForkScreen
import com.cylara.identity.ui.screens.LoginScreen
import com.cylara.identity.ui.screens.OneTimeCodePasswordlessScreen
import com.cylara.identity.ui.screens.SingleLaneAuthenticationScreen
import com.cylara.identity.ui.screens.passkey.CreatePasskeyScreen
import com.cylara.identity.ui.screens.success.SuccessScreen

public class NavigationHandler internal constructor(
    private val stateMachine: ComposeNavigationStateMachine,
    @JvmField internal val navigator: Navigator,
    private val platformNavigator: PlatformNavigation,
    @JvmField internal val remoteConfigDataSource: RemoteConfigDataSource,
) {
    /**
     * Chooses the page after pageName and shows it. Non-null flow and sign-in type arguments
     * overwrite the state machine's values, while null keeps the previous ones. In each when block
     * the first matching check wins. Any destination without its own screen, such as SETTINGS or
     * UNKNOWN, closes the flow with CloseReason.AUTOMATIC.
     */
    public fun navigateNext(
        pageName: PageName,
        authenticationFlow: AuthenticationFlow?,
        signInType: SignInType?,
    ) {
        stateMachine.authenticationFlow = authenticationFlow ?: stateMachine.authenticationFlow
        stateMachine.signInType = signInType ?: stateMachine.signInType
        val deviceSupportsPasskey = stateMachine.passkeyDataSource.isPasskeyAvailable()

        val optInConfig =
            OptInsDataSource.getConfig()
        val userOptins =
            stateMachine.sharedSettings.getOptins()

        // True when some required checkbox listed for the complete profile page is missing from
        // the user's opt-ins. Example: A is required and listed, B is required but unlisted, C is
        // optional and listed. A user holding only B gives true because A is missing, and a user
        // holding A gives false. With no checkboxes the result is false.
        val hasMandatoryRemainingOptIn =
            optInConfig.checkboxes.filter { optInCheckbox ->
                optInConfig.completeProfile.contains(optInCheckbox.identifier) && optInCheckbox.required
            }.any { optInCheckbox ->
                !userOptins.contains(optInCheckbox.identifier)
            }

        // Throws ClassCastException if the default flow is not an
        // AuthenticationNavigationStateMachine.
        val defaultFlow =
            stateMachine.lazyDefaultFlow.value as AuthenticationNavigationStateMachine
        // These are read after the overwrite above, so every check below uses the merged values.
        val authFlow = stateMachine.authenticationFlow
        val signInType = stateMachine.signInType
        val isSignInStarted = stateMachine.isSignInStarted
        val isFlowStarted = stateMachine.isFlowStarted

        val destination = when (pageName) {
            // After first-party profile creation the order is shipping address, complete profile,
            // success, and otherwise settings.
            PageName.CREATE_PROFILE_FIRST_PARTY -> {
                when {
                    defaultFlow.koinNavigationHelper.shouldShowAddShippingAddress(authFlow) ->
                        PageName.ADD_SHIPPING_ADDRESS

                    defaultFlow.koinNavigationHelper.shouldShowCompleteProfile(
                        hasMandatoryRemainingOptIn,
                        authFlow
                    ) -> authFlow.completeProfileDestination()

                    defaultFlow.koinNavigationHelper.shouldShowSuccessScreen(authFlow) -> PageName.SUCCESS
                    else -> PageName.SETTINGS
                }
            }

            // Third-party profile creation uses the same order as first-party.
            PageName.CREATE_PROFILE_THIRD_PARTY_APPLE,
            PageName.CREATE_PROFILE_THIRD_PARTY_GOOGLE,
                -> {
                when {
                    defaultFlow.koinNavigationHelper.shouldShowAddShippingAddress(authFlow) ->
                        PageName.ADD_SHIPPING_ADDRESS

                    defaultFlow.koinNavigationHelper.shouldShowCompleteProfile(
                        hasMandatoryRemainingOptIn,
                        authFlow
                    ) -> authFlow.completeProfileDestination()

                    defaultFlow.koinNavigationHelper.shouldShowSuccessScreen(authFlow) -> PageName.SUCCESS
                    else -> PageName.SETTINGS
                }
            }

            PageName.CREATE_PROFILE_OPTIONS,
            PageName.CROSS_APP,
            PageName.CROSS_AUTHENTICATION,
            PageName.ENTER_ONE_TIME_CODE_AUTH,
            PageName.ENTER_ONE_TIME_CODE_PASSWORDLESS,
            PageName.LOGIN,
            PageName.LOGIN_WITH_PASSWORD,
            PageName.PASSWORDLESS_LOGIN_FORK,
            PageName.AUTHENTICATE_SINGLE_LANE,
                -> when {
                // The forced complete profile check runs before every other check for these
                // sign-in pages, so it overrides shipping address and passkey.
                KoinNavigationHelper.forceCompleteProfileLazy.value.invoke() ->
                    authFlow.completeProfileDestination()

                defaultFlow.koinNavigationHelper.shouldShowAddShippingAddress(authFlow) ->
                    PageName.ADD_SHIPPING_ADDRESS

                defaultFlow.koinNavigationHelper.shouldShowCompleteProfile(
                    hasMandatoryRemainingOptIn,
                    authFlow
                ) -> authFlow.completeProfileDestination()

                defaultFlow.koinNavigationHelper.shouldShowCreatePasskeyScreen(
                    authFlow,
                    signInType,
                    deviceSupportsPasskey
                ) -> PageName.CREATE_PASSKEY

                else -> PageName.SETTINGS
            }

            else -> when {
                // After a complete profile page the order is shipping address, passkey, success,
                // and otherwise settings.
                pageName.isCompleteProfilePage -> {
                    when {
                        // only while the shipping address screen hasn't been shown yet
                        !isSignInStarted &&
                                defaultFlow.koinNavigationHelper.shouldShowAddShippingAddress(authFlow) ->
                            PageName.ADD_SHIPPING_ADDRESS

                        defaultFlow.koinNavigationHelper.shouldShowCreatePasskeyScreen(
                            authFlow,
                            signInType,
                            deviceSupportsPasskey
                        ) -> PageName.CREATE_PASSKEY

                        defaultFlow.koinNavigationHelper.shouldShowSuccessScreen(authFlow) ->
                            PageName.SUCCESS

                        else -> PageName.SETTINGS
                    }
                }

                // isFlowStarted is set by the COMPLETE_PROFILE_* branch below, just as
                // isSignInStarted is set by the shipping address branch. Once both pages have been
                // shown, neither can send the user back to the other.
                pageName == PageName.ADD_SHIPPING_ADDRESS -> {
                    when {
                        // only while the complete profile screen hasn't been shown yet
                        !isFlowStarted && defaultFlow.koinNavigationHelper.shouldShowCompleteProfile(
                            hasMandatoryRemainingOptIn,
                            authFlow
                        ) -> authFlow.completeProfileDestination()

                        defaultFlow.koinNavigationHelper.shouldShowCreatePasskeyScreen(
                            authFlow,
                            signInType,
                            deviceSupportsPasskey
                        ) -> PageName.CREATE_PASSKEY

                        defaultFlow.koinNavigationHelper.shouldShowSuccessScreen(authFlow) ->
                            PageName.SUCCESS

                        else -> PageName.SETTINGS
                    }
                }

                // Every passkey outcome page leads only to success or settings.
                pageName == PageName.CREATE_PASSKEY ||
                        pageName == PageName.CREATE_PASSKEY_ERROR ||
                        pageName == PageName.CREATE_PASSKEY_SUCCESS -> {
                    when {
                        defaultFlow.koinNavigationHelper.shouldShowSuccessScreen(authFlow) ->
                            PageName.SUCCESS

                        else -> PageName.SETTINGS
                    }
                }

                else -> PageName.UNKNOWN
            }
        }

        // replace swaps the top screen, so back does not return to the page just finished.
        when (destination) {
            PageName.ADD_SHIPPING_ADDRESS -> {
                // This is set before the screen shows, so a later complete profile step skips
                // shipping address.
                stateMachine.isSignInStarted = true
                navigator.replace(AddShippingAddressScreen())
            }

            PageName.COMPLETE_PROFILE_CREATE,
            PageName.COMPLETE_PROFILE_ADHOC,
            PageName.COMPLETE_PROFILE_LOGIN,
                -> {
                // Likewise, this lets a later shipping address step skip complete profile; the
                // screen receives the flow merged above.
                stateMachine.isFlowStarted = true
                navigator.replace(CompleteProfileScreen(stateMachine.authenticationFlow))
            }

            PageName.SUCCESS -> navigator.replace(SuccessScreen())
            PageName.CREATE_PASSKEY -> navigator.replace(CreatePasskeyScreen())
            else -> close(PlatformNavigation.CloseReason.AUTOMATIC)
        }
    }

    /**
     * Single lane takes priority when both remote flags are on; with neither, the classic login
     * screen is used.
     */
    public fun openLogin() {
        val screen = when {
            remoteConfigDataSource.isSingleLaneEnabled -> SingleLaneAuthenticationScreen()
            remoteConfigDataSource.isOtcAuthenticationFlowEnabled -> LoginPasswordlessForkScreen()
            else -> LoginScreen()
        }

        navigator.replace(screen)
    }

    /**
     * The native reset screen is pushed on top of the current one; otherwise a web page built by
     * GPMHelper opens through platform navigation.
     */
    public fun openForgotPassword() {
        if (remoteConfigDataSource.isNativePasswordResetScreenEnabled) {
            val screen = ForgotPasswordScreen()
            navigator.push(screen)
        } else {
            val url = GPMHelper.buildGpmUrl(GPMUrlPathSetter(2))
            platformNavigator.navigateToUrl(url)
        }
    }

    /**
     * replaceCurrent decides whether back can return to the screen that requested the code.
     */
    public fun showOneTimeCode(
        email: String,
        context: OneTimeCodeAuthContext,
        replaceCurrent: Boolean
    ) {
        val screen = OneTimeCodePasswordlessScreen(context.authId, email)
        if (replaceCurrent) {
            navigator.replace(screen)
        } else {
            navigator.push(screen)
        }
    }

    public fun navigateToScreen(screen: Screen) {
        navigator.push(screen)
    }

    public fun navigateBack() {
        navigator.pop()
    }

    public fun openUrl(url: String) {
        platformNavigator.navigateToUrl(url)
    }

    /**
     * Closes the flow with BACK_BUTTON only when the navigator is at its root; when a screen could
     * be popped, this method does nothing.
     */
    public fun onBack() {
        if (!navigator.canPop) {
            platformNavigator.onClose(PlatformNavigation.CloseReason.BACK_BUTTON)
        }
    }

    public fun close(closeReason: PlatformNavigation.CloseReason) {
        platformNavigator.onClose(closeReason)
    }
}

/**
 * The navigation handler of the screen being composed, built from the identity context's state
 * machine, platform navigation and remote config and the screen's navigator.
 */
@Composable
fun rememberNavigationHandler(): NavigationHandler {
    // Fails with IllegalStateException when no state machine is provided; currentOrThrow likewise
    // requires an enclosing Navigator.
    val stateMachine = checkNotNull(LocalNavigationStateMachine.current) { "No state machine provided" }
    val navigator = LocalNavigator.currentOrThrow
    val platformNavigation = LocalPlatformNavigation.current
    val remoteConfig = LocalRemoteConfig.current
    // A new handler is built only when one of the four dependencies changes, so its captured
    // navigator stays current.
    return remember(stateMachine, navigator, platformNavigation, remoteConfig) {
        NavigationHandler(stateMachine, navigator, platformNavigation, remoteConfig)
    }
}
