package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ext.isAlternativeAuthRequired
import com.cylara.identity.ext.unescapeString
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.text.toAnnotatedString
import com.cylara.identity.ui.components.AlreadyHaveAProfile
import com.cylara.identity.ui.components.AlternativeAuthenticationButtons
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.OrDividerWithModifier
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.components.ValuePropsList
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.mparticle.params.ClickLocation
import com.cylara.identity.ui.helpers.baseSocialAuthenticationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalBooleanOverrides
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.viewmodels.createprofile.CreateProfileOptionsViewModel

/**
 * Offers the ways to create a new profile: social sign-in, e-mail,
 * and the alternative authentication providers.
 */
class CreateProfileOptionsScreen : IdentityScreen(
    pageName = PageName.CREATE_PROFILE_OPTIONS,
) {
    @Composable
    override fun Content() {
        // The error handler is tied to this view model with the REGISTRATION error type, so social
        // errors on this screen use registration error messages.
        val viewModel = rememberViewModel<CreateProfileOptionsViewModel>()
        val navigationHandler = rememberNavigationHandler()
        val errorHandler = rememberErrorHandler(viewModel, errorType = ErrorType.REGISTRATION)
        val s = LocalStrings.current
        val overrides = LocalTextOverrides.current
        val bools = LocalBooleanOverrides.current
        // Kept with remember, so the error outlives recompositions but not leaving the screen.
        var socialError by remember { mutableStateOf<String?>(null) }
        val handleSocialError = remember { { socialError = null } }
        // Used as onBeginLogin: a new social sign-in clears the previous error so a stale message
        // is not shown while it runs. The returned state is true while a social sign-in loads, and
        // then holds back the e-mail button, the social taps and the alternative-auth buttons.
        val isSocialLoading = baseSocialAuthenticationHandler(
            model = viewModel,
            clearError = handleSocialError,
            showError = remember(errorHandler) {
                { error, errorSystem -> socialError = errorHandler.reportServerError(error, errorSystem = errorSystem) }
            },
        )
        val onSocialButtonClicked = remember(isSocialLoading, viewModel, navigationHandler) {
            {
                // The flag is read when the tap happens, not when the lambda is built, so the view
                // model gets the current loading state.
                viewModel.onCreateProfileSocialTapped(navigationHandler, isSocialLoading.value)
            }
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .screenTestTag(viewModel),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The view-model title wins when it is non-blank after unescaping; otherwise the text
            // override is used, and then the localized default.
            Text(
                text = viewModel.title.value
                    .unescapeString()
                    .ifBlank { overrides.createProfileOptionsTitle ?: s.createProfileOptions.title }
                    .toAnnotatedString(),
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
                modifier = Modifier.fillMaxWidth(),
            )

            // The same social button is placed twice, and isBottom tells the two placements apart.
            // Both share one click handler.
            CreateProfileOptionsSocialButton(
                onClick = onSocialButtonClicked,
                isBottom = false,
            )

            ValuePropsList(modifier = Modifier.padding(top = 8.dp))

            IdentityPrimaryButton(
                text = s.createProfileOptions.createProfileWithEmailButton,
                enabled = !isSocialLoading.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("CreateProfileOptions/CreateProfileWithEmailButton")
                    .padding(top = 20.dp),
                onClick = remember(viewModel, navigationHandler) {
                    CreateProfileOptionsClick(viewModel, navigationHandler, 0)
                },
            )

            CreateProfileOptionsSocialButton(
                onClick = onSocialButtonClicked,
                isBottom = true,
            )

            // The "or" divider is only shown when alternative authentication is offered.
            if (viewModel.isAlternativeAuthRequired) {
                // Top padding depends on the what's-included layout override.
                OrDividerWithModifier(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (bools.whatsIncludedAlternativePosition) 8.dp else 24.dp,
                        ),
                )
            }

            // Error message from social sign-in. Animates in/out via
            // AnimatedContent and is cleared when a new sign-in begins.
            AnimatedContent(targetState = socialError) { message ->
                if (message != null) {
                    IdentityErrorView(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            // The alternative-auth buttons are disabled while a social sign-in loads.
            if (viewModel.isAlternativeAuthRequired) {
                AlternativeAuthenticationButtons(
                    viewModel,
                    viewModel,
                    isSocialLoading.value,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                )
            }
            AlreadyHaveAProfile(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                onClick = remember(viewModel, navigationHandler) {
                    CreateProfileOptionsClick(viewModel, navigationHandler, 1)
                },
            )

            BottomSpacer(modifier = Modifier.testTag("CreateProfileOptions/Bottom"))
        }

        // Keyed on Unit, so screenLoaded runs once when the screen enters composition and not on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.screenLoaded() }
    }

    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig =
        buildTopAppBarConfig(this, 7)
}

/**
 * The what's-included link; it stands above the e-mail button, or at the bottom when the brand
 * sets the alternative position, so of its two placements only one shows.
 */
@Composable
private fun CreateProfileOptionsSocialButton(onClick: () -> Unit, isBottom: Boolean) {
    if (LocalBooleanOverrides.current.whatsIncludedAlternativePosition != isBottom) return
    IdentityTertiaryButton(
        text = LocalTextOverrides.current.whatsIncludedLink ?: LocalStrings.current.createProfileOptions.whatsIncludedLink,
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("CreateProfileOptions/WhatsIncludedLink"),
    )
}

/** The what's-included link: opens that screen unless [busy] (a social sign-in is running). */
private fun CreateProfileOptionsViewModel.onCreateProfileSocialTapped(navigationHandler: NavigationHandler, busy: Boolean) {
    if (!busy) {
        trackClickLocation(ClickLocation.WHATS_INCLUDED_LINK)
        navigationHandler.navigateToScreen(WhatsIncludedScreen())
    }
}
