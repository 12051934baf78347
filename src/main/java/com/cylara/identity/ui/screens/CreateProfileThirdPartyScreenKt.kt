/*
 * Renders the profile-completion form shown after a third-party sign-in, driven by a LoginUiState
 * and two CreateProfileThirdPartyViewModel instances. The dataViewModel feeds the required-fields
 * form and the required check, while viewModel supplies the opt-in state as lifecycle-aware flows
 * and receives opt-in changes and link clicks. Loading disables the form and opt-ins and puts the
 * submit button in its loading state. An Error state becomes a generic unknown-error message,
 * which is shown in an animated banner and also passed to onEvent each time it changes. The
 * extension below maps a sign-in type to its page name.
 */
@file:JvmName("CreateProfileThirdPartyScreenKt")

package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.PageName
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.AlreadyHaveAProfile
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.requiredFieldsForm
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import com.cylara.identity.viewmodels.createprofile.CreateProfileThirdPartyViewModel

/**
 * Submit enablement comes only from isEnabled. The required label is computed here from
 * dataViewModel, and the two values are not linked in this function.
 */
@Composable
internal fun CreateProfileThirdPartyContent(
    type: SignInType,
    subtitle: String,
    isEnabled: Boolean,
    state: LoginUiState,
    dataViewModel: CreateProfileThirdPartyViewModel,
    viewModel: CreateProfileThirdPartyViewModel,
    navigationHandler: NavigationHandler,
    onEvent: (Any?) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val strings = LocalStrings.current
    val stringsOverrides = LocalTextOverrides.current
    val optInsState by viewModel.optInsUiState.collectAsStateWithLifecycle()
    val optInsFlowState by viewModel.optInsFlow.collectAsStateWithLifecycle()
    // The message is recomputed on every composition, and any specific error detail is dropped.
    // For example, an Error state yields strings.errors.unknownError, while Loading or any other
    // state yields null.
    val error by rememberUpdatedState(if (state is LoginUiState.Error) strings.errors.unknownError else null)
    // Reading the delegated optInsState inside derivedStateOf reads its State, so canContinue runs
    // again whenever the collected opt-in state changes. The remember has no keys, so the lambda
    // keeps the dataViewModel from the first composition.
    val isRequired = remember { derivedStateOf { dataViewModel.canContinue(optInsState) } }
    // The caller's modifier is chained after the scroll and the 20dp horizontal padding, so it
    // applies inside them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only APPLE and GOOGLE have titles, and any other type renders an empty heading.
        val heading = when(type) {
            SignInType.APPLE -> strings.createProfileThirdParty.appleTitle
            SignInType.GOOGLE -> strings.createProfileThirdParty.googleTitle
            else -> ""
        }

        Text(
            text = heading,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            color = LocalContentColor.current,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 26.dp)
        )
        // The 12dp top padding sits before the background, so it acts as outer spacing. The later
        // padding insets the label and subtitle inside the surface-coloured card.
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .background(
                    color = IdentityTheme.colors.surfaceColor,
                    shape = RectangleShape
                )
                .padding(horizontal = 12.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = strings.createProfileThirdParty.emailConfirmationLabel,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                color = LocalContentColor.current,
            )
            Text(
                text = subtitle,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                modifier = Modifier
                    .padding(top = 12.dp)
            )
        }
        // When error turns null the banner animates out while still composing, so the empty-string
        // fallback supplies its text during the exit.
        AnimatedVisibility(
            visible = error != null
        ) {
            IdentityErrorView(
                text = error ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
        }
        RequiredLabel(
            isRequired.value,
            Modifier
                .padding(top = 8.dp)
        )
        // Each field value change calls onSubmit, the same callback the submit button uses. Errors
        // from the form go to onEvent.
        requiredFieldsForm(
            model = dataViewModel,
            onError = onEvent,
            enabled = state !is LoginUiState.Loading,
            onValueChanged = onSubmit
        )
        // An opt-in counts as checked only when its identifier maps to true in optInsFlowState. A
        // missing identifier therefore reads as unchecked.
        ConfigOptIns(
            optIns = optInsState.optIns,
            links = optInsState.links,
            onOptInChange = { optIn -> optInsFlowState[optIn.identifier] == true },
            onOptInUpdate = { optIn, checked -> viewModel.setOptInChecked(optIn, checked) },
            onOptInLink = { viewModel.onOptInLinkClicked(it) },
            isEnabled = state !is LoginUiState.Loading,
            modifier = Modifier
                .padding(top = 24.dp)
        )
        // A non-null text override replaces the default submit label.
        val bttnText = stringsOverrides.createProfileThirdPartyButton ?: strings.createProfileThirdParty.submitButton;

        IdentityPrimaryButton(
            text = bttnText,
            enabled = isEnabled,
            onClick = onSubmit,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .testTag("CreateProfileThirdParty/SubmitButton"),
            loading = state is LoginUiState.Loading
        )
        AlreadyHaveAProfile(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            onClick = onBack,
        )
        // The tagged spacer gives tests a bottom-of-content anchor to scroll to.
        Spacer(Modifier.height(32.dp).testTag("CreateProfileThirdParty/Bottom"))
    }
    // Keyed on error, this runs at first composition and on every change, including back to null.
    // As a result, onEvent receives null once at start and again whenever an error clears.
    LaunchedEffect(error) { onEvent(error) }
}

/** The page of the provider's own create-profile step; a sign-in type other than Apple is Google's. */
internal val SignInType.asPageName: PageName
    get() = if (this == SignInType.APPLE) PageName.CREATE_PROFILE_THIRD_PARTY_APPLE else PageName.CREATE_PROFILE_THIRD_PARTY_GOOGLE
