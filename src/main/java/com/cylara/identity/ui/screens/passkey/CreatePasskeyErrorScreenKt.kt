/*
 * Draws both variants of the passkey creation error through BasePasskeyScreenContent, each with
 * its own strings group and a test tag taken from the view model. Neither variant is ever in
 * progress. Each wraps the caller's callbacks in PasskeyClickHandler together with the view model
 * and an integer.
 */
@file:JvmName("CreatePasskeyErrorScreenKt")

package com.cylara.identity.ui.screens.passkey

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.base.PasskeyViewModel

@Composable
fun PasskeyViewModel.previouslyRegisteredContent(
    returnToCreatePasskeyScreen: () -> Unit,
    moveToNextScreen: () -> Unit
) {
    val strings = LocalStrings.current.passkeyCreationError.credentialExists
    val screenModifier = Modifier.screenTestTag(this)

    // Here the primary button moves on and the alternate button goes back; genericErrorContent
    // swaps these roles.
    BasePasskeyScreenContent(
        modifier = screenModifier,
        strings = strings,
        inProgress = false,
        primaryButtonClickListener = PasskeyClickHandler(this, moveToNextScreen, 0),
        altButtonClickListener = PasskeyClickHandler(this, returnToCreatePasskeyScreen, 1)
    )
}

@Composable
fun PasskeyViewModel.genericErrorContent(
    returnToCreatePasskeyScreen: () -> Unit,
    moveToNextScreen: () -> Unit
) {
    val strings = LocalStrings.current.passkeyCreationError.serverError
    val screenModifier = Modifier.screenTestTag(this)

    BasePasskeyScreenContent(
        modifier = screenModifier,
        strings = strings,
        inProgress = false,
        primaryButtonClickListener = PasskeyClickHandler(this, returnToCreatePasskeyScreen, 2),
        altButtonClickListener = PasskeyClickHandler(this, moveToNextScreen, 0)
    )
}
