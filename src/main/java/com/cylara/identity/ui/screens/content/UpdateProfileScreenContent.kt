/*
 * Lays out a scrolling profile form whose state all comes from view model flows, while user
 * actions go back to the view model or to the caller's listeners. The save state is the hub. While
 * it is Loading, the inputs are disabled and the submit button shows progress. When it is an
 * Error, a generic message appears on screen and is also reported through errorListener. Whether
 * required fields still need validation decides both the required label and whether the secondary
 * button appears.
 */
package com.cylara.identity.ui.screens.content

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.state.State
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.requiredFieldsForm
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.UpdateProfileViewModel

@Composable
fun UpdateProfileScreenContent(
    viewModel: UpdateProfileViewModel,
    submitTitle: String?,
    actionTitle: String,
    errorListener: (String?) -> Unit,
    submitClickListener: () -> Unit,
    altButtonClickListener: (() -> Unit)?,
    testTag: String?,
) {
    val strings = LocalStrings.current
    val goBack = rememberNavigationHandler()
    // This comes from the lazyFirstPartyFields flow, and it alone decides whether the submit
    // button can be pressed, apart from the save state.
    val isEnabled by viewModel.lazyFirstPartyFields.value.collectAsStateWithLifecycle()
    val screenState by viewModel.saveStateFlow.collectAsStateWithLifecycle()
    val optInsViewModel = viewModel
    val optInsUIState by optInsViewModel.optInsUiState.collectAsStateWithLifecycle()
    // This is kept as a State object rather than delegated, so the checked lambda below reads
    // optInsFlow.value, the current map, each time ConfigOptIns calls it.
    val optInsFlow = optInsViewModel.optInsFlow.collectAsStateWithLifecycle()
    // For example, if displayName needs no validation and isEmailReadOnly is false, the result is
    // false even when email would need validation. If isEmailReadOnly is true and email needs
    // validation, the result is true.
    val showRequiredLabel by remember {
        derivedStateOf {
            with(viewModel) {
                displayName.needsFieldValidation
                        || (isEmailReadOnly && email.needsFieldValidation)
            }
        }
    }
    // This is keyed on screenState, so it is recomputed only when the save state changes. Any
    // State.Error, whatever its type argument, maps to the same unknownError text, and every other
    // state yields null.
    val errorMessage = remember(screenState) {
        when (screenState) {
            is State.Error<*> -> strings.errors.unknownError
            else -> null
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .screenTestTag(viewModel),
    ) {
        if (submitTitle != null) {
            Text(
                text = submitTitle,
                modifier = Modifier.fillMaxWidth(),
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )
            Spacer(Modifier.height(8.dp))
        }
        if(errorMessage != null) {
            IdentityErrorView(
                errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            )
        }
        RequiredLabel(
            required = showRequiredLabel
        )
        // The inputs stay editable in every state except Loading, and the form's onError is the
        // same errorListener that the save-error effect below calls.
        requiredFieldsForm(
            model = viewModel,
            enabled = screenState !is State.Loading,
            onError = errorListener,
        )
        // The arguments are positional. The checked lookup treats an identifier missing from the
        // map as unchecked, because only an exact true passes. The last flag disables the opt-ins
        // during Loading, just like the form.
        ConfigOptIns(
            optInsUIState.optIns,
            optInsUIState.links,
            { optIn -> optInsFlow.value[optIn.identifier] == true },
            viewModel::setOptInChecked,
            { link -> viewModel.onOptInLinkClicked(link) },
            screenState !is State.Loading,
            Modifier.padding(top = 12.dp),
        )
        IdentityPrimaryButton(
            text = actionTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .testTag(testTag.orEmpty()),
            onClick = submitClickListener,
            enabled = isEnabled,
            loading = screenState is State.Loading,
        )
        // The secondary button and the bottom spacer are composed only when no required field
        // needs validation and the caller passed an alt listener.
        if(!showRequiredLabel) {
            altButtonClickListener?.let {
                // remember(it) keeps the same click lambda across recompositions until a different
                // listener is passed.
                IdentityTertiaryButton(
                    text = strings.addShippingAddress.altButton,
                    onClick = remember(it) { it::invoke },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 22.dp)
                        .testTag("AddShippingAddress/altButton"),
                    fontWeight = FontWeight.Bold,
                )
                BottomSpacer(Modifier.testTag("UpdateProfile/Bottom"))
            }
        }
    }
    // This runs each time errorMessage changes, including back to null, so the listener is also
    // told when an error clears. On first composition it receives the initial value.
    LaunchedEffect(errorMessage) {
        errorListener(errorMessage)
    }
}
