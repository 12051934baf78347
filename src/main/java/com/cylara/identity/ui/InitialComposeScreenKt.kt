/*
 * Maps the public start choice to the internal IdentityScreen the SDK opens first. Login,
 * CreateProfileOptions and CreateProfileEmailOnly first check cross-app sign-in, and when it holds
 * they show LoadingScreen carrying the original choice. Otherwise, remote-config flags pick the
 * screen. CreateNewPassword, ManageProfile and CompleteProfile ignore both sign-in state and
 * flags.
 */
package com.cylara.identity.ui

import com.cylara.identity.SharedIdentitySDK
import com.cylara.identity.configuration.RemoteConfigDataSource
import com.cylara.identity.model.AuthenticationFlow
import com.cylara.identity.ui.screens.CompleteProfileScreen
import com.cylara.identity.ui.screens.CreateProfileEmailOnlyScreen
import com.cylara.identity.ui.screens.CreateProfileOptionsScreen
import com.cylara.identity.ui.screens.IdentityScreen
import com.cylara.identity.ui.screens.LoadingScreen
import com.cylara.identity.ui.screens.LoginPasswordlessForkScreen
import com.cylara.identity.ui.screens.LoginScreen
import com.cylara.identity.ui.screens.ManageProfileScreen
import com.cylara.identity.ui.screens.SingleLaneAuthenticationScreen
import com.cylara.identity.ui.screens.UpdatePasswordWithTokenScreen

internal fun InitialComposeScreen.toIdentityScreen(
    remoteConfigs: RemoteConfigDataSource,
): IdentityScreen =
    when (this) {
        is InitialComposeScreen.Login -> {
            // LoadingScreen is handed the original choice itself rather than a target screen.
            if (SharedIdentitySDK.isCrossAppSignedIn()) {
                LoadingScreen(this)
            } else {
                // Single lane is checked before the OTC flag. With both enabled, the single-lane
                // screen wins, and the passwordless fork is shown only when single lane is off.
                when {
                    remoteConfigs.isSingleLaneEnabled -> SingleLaneAuthenticationScreen()
                    remoteConfigs.isOtcAuthenticationFlowEnabled ->
                        LoginPasswordlessForkScreen()

                    else -> LoginScreen()
                }
            }
        }

        is InitialComposeScreen.CreateProfileOptions -> {
            // Unlike Login, this branch does not check the OTC flag. With single lane off, the
            // options screen is shown whatever that flag says.
            when {
                SharedIdentitySDK.isCrossAppSignedIn() -> {
                    LoadingScreen(this)
                }

                remoteConfigs.isSingleLaneEnabled -> {
                    SingleLaneAuthenticationScreen()
                }

                else -> CreateProfileOptionsScreen()
            }
        }

        is InitialComposeScreen.CreateProfileEmailOnly ->
            if (SharedIdentitySDK.isCrossAppSignedIn()) {
                LoadingScreen(this)
            } else {
                CreateProfileEmailOnlyScreen()
            }

        is InitialComposeScreen.CreateNewPassword ->
            UpdatePasswordWithTokenScreen(
                token = token,
                code = code,
            )

        is InitialComposeScreen.ManageProfile -> ManageProfileScreen()
        is InitialComposeScreen.CompleteProfile ->
            CompleteProfileScreen(
                AuthenticationFlow.NONE,
            )
    }
