/*
 * Renders a column of sign-in buttons for the alternative authentication options and connects each
 * one to a platform handler. The composable reads visibility flags from the view model and builds
 * handlers through the platform dependencies, caching both per view model instance. It then passes
 * them to AlternativeAuthButton, which turns the shared isSelected flag into a disabled,
 * highlighted state. A passkey button is added only when the view model is a
 * PasskeyAuthenticationViewModel, and its click hands the passkey handler to the view model's
 * initialize.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.config.SDKImages
import com.cylara.identity.ui.providers.LocalFontProvider
import com.cylara.identity.ui.providers.LocalPlatformDependencies
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.PasskeyAuthenticationViewModel
import com.cylara.identity.viewmodels.base.AlternativeAuthenticationViewModel
import com.cylara.identity.viewmodels.base.SimpleEventDispatcherViewModel
import kotlinx.coroutines.flow.map

/**
 * Shared button for one provider: when hidden it emits nothing, and while selected or loading it
 * is disabled and its own click wrapper also ignores clicks.
 */
@Composable
internal fun AlternativeAuthButton(
    text: String,
    iconUrl: String,
    isSelected: Boolean,
    isVisible: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Returning before any UI is emitted leaves no gap in the parent column, which is why the
    // buttons after it work out their own top padding.
    if (!isVisible) return

    // The remembered wrapper is rebuilt whenever isSelected, isLoading or onClick changes, so it
    // never checks stale flags. disabledContainerColor is set to surface so a disabled button
    // keeps the enabled background, and the border turns to the primary color only when selected.
    IdentitySecondaryButton(
        text = text,
        onClick = remember(isSelected, isLoading, onClick) {
            { if (!isSelected && !isLoading) onClick() }
        },
        enabled = !(isSelected || isLoading),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = MaterialTheme.colorScheme.surface
        ),
        border = BorderStroke(1.dp, if (isSelected) IdentityTheme.colors.primaryColor else MaterialTheme.colorScheme.outline),
        fontFamily = LocalFontProvider.current.bodyFontFamily(),
        fontWeight = FontWeight.Bold,
        contentPadding = PaddingValues(vertical = 8.dp), // 8dp for top/bottom, no horizontal padding
        modifier = modifier,
        content = {
            RemoteButtonIcon(iconUrl)
        }
    )
}

/**
 * Display sign in buttons
 *
 * @param isSelected flag - if disabled config is selected
 * @param modifier modifier
 */
@Composable
fun AlternativeAuthenticationButtons(
    viewModel: AlternativeAuthenticationViewModel,
    disableConfigSelectViewModel: SimpleEventDispatcherViewModel,
    isSelected: Boolean,
    modifier: Modifier
) {
    val strings = LocalStrings.current.alternativeAuthentication
    val dependencies = LocalPlatformDependencies.current
    // The view model's auth flows carry only error signals, no loading state, so the buttons are
    // never shown loading.
    val isGoogleLoading = false
    val isAppleLoading = false

    // These flags are read once and cached until a different view model is passed, so later
    // changes to the properties of the same instance are not picked up here.
    val isAppleSignInVisible = remember(viewModel) { viewModel.isAppleSignInEnabled }
    val isGoogleSignInVisible = remember(viewModel) { viewModel.isGoogleSignInEnabled }
    val isPasskeyVisible = remember(viewModel) { viewModel.isPhoneAuthEnabled }

    // Handlers are created once per view model, and the click lambdas below are keyed on them, so
    // a new view model yields new handlers and new callbacks.
    val googleSignInHandler = remember(viewModel) { dependencies.createSocialHandler(viewModel) }
    val googleSignInAlternativeHandler = remember(viewModel) { dependencies.createAlternativeSocialHandler(viewModel) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AlternativeAuthButton(
            text = strings.google,
            iconUrl = SDKImages.resolveImageUrl("kmpsdk/assets/auth/google.svg"),
            isSelected = isSelected,
            isVisible = isAppleSignInVisible,
            isLoading = isGoogleLoading,
            modifier = Modifier.fillMaxWidth().testTag("AlternativeAuthentication/Google"),
            onClick = remember(disableConfigSelectViewModel, googleSignInAlternativeHandler) {
                    {
                        googleSignInAlternativeHandler.authenticate()
                    }
                }
        )
        // Its 8dp top gap appears only when isAppleSignInVisible, the flag that gates the button
        // above it, is set, so a hidden first button leaves no leading space.
        AlternativeAuthButton(
            text = strings.apple,
            iconUrl = SDKImages.resolveImageUrl("kmpsdk/assets/auth/apple.svg"),
            isSelected = isSelected,
            isVisible = isGoogleSignInVisible,
            isLoading = isAppleLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isAppleSignInVisible) 8.dp else 0.dp)
                .testTag("AlternativeAuthentication/Apple"),
            onClick = remember(disableConfigSelectViewModel, googleSignInHandler) {
                {
                    googleSignInHandler.authenticate()
                }
            }
        )
        // The passkey option depends on the view model type; for any other
        // AlternativeAuthenticationViewModel the when matches nothing and no third button is
        // drawn.
        when (viewModel) {
            is PasskeyAuthenticationViewModel -> {
                // Because remember is positional, this handler lives only while this branch stays
                // in composition and is created again for a new view model.
                val passkeyHandler = remember(viewModel) { dependencies.createPasskeyAuthHandler(viewModel) }
                AlternativeAuthButton(
                    text = strings.passkey,
                    iconUrl = SDKImages.resolveImageUrl("kmpsdk/assets/auth/passkey.svg"),
                    isSelected = isSelected,
                    isVisible = isPasskeyVisible,
                    isLoading = false,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (isAppleSignInVisible || isGoogleSignInVisible) {
                                // There is a gap when either button above is visible; with both
                                // hidden, the passkey button sits at the top with no padding.
                                8.dp
                            } else {
                                0.dp
                            }
                        )
                        .testTag("AlternativeAuthentication/Passkey"),
                    onClick = remember(viewModel, disableConfigSelectViewModel, passkeyHandler) {
                        {
                            viewModel.initialize(passkeyHandler)
                        }
                    }
                )
            }
        }
    }
}
