/*
 * Renders the scrollable login form and wires its controls to caller callbacks and to the login
 * view models. The email and password fields report submits and errors through onSubmit and
 * onError. The opt-in checkboxes read their checked state from the opt-ins flow of viewModel's
 * opt-ins view model and write changes back through viewModel. Loading disables the password field
 * and the opt-ins and shows progress on the submit button, and a change of hasPasskeys to true
 * drops focus.
 */
package com.cylara.identity.ui.screens.content

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.input.EmailInputField
import com.cylara.identity.ui.components.input.PasswordInputFieldForViewModel
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.viewmodels.LoginViewModel

/**
 * Login form: title, optional error, email and password fields, opt-ins and the submit button.
 * [content] is placed below the submit button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginScreenContent(
    title: String,
    errorMessage: String?,
    submitText: String,
    submitEnabled: Boolean,
    isLoading: Boolean,
    hasPasskeys: Boolean,
    resetEmail: Boolean,
    resetPassword: Boolean,
    clearEmailError: () -> Unit,
    clearPasswordError: () -> Unit,
    onSubmit: () -> Unit,
    onError: (String) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    emailViewModel: LoginViewModel,
    passwordViewModel: LoginViewModel,
    viewModel: LoginViewModel,
    modifier: Modifier
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val navigationHandler = rememberNavigationHandler()

    val scrollState = rememberScrollState()

    // Both opt-in states are collected with lifecycle awareness, so this form recomposes when the
    // opt-in list or the checked map changes while the screen is at least started.
    val optInsViewModel = viewModel.optInsViewModel
    val optInsProcessingState = optInsViewModel.optInsUiState.collectAsStateWithLifecycle()
    val optInsFlowState = optInsViewModel.optInsFlow.collectAsStateWithLifecycle()

    // The caller's modifier is chained after the scroll and padding, so it applies to the area
    // inside the 20 dp and 12 dp insets.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(1f),
            color = LocalContentColor.current,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )

        if (errorMessage != null) {
            IdentityErrorView(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            )
        }

        RequiredLabel(true, modifier = Modifier.padding(top = 12.dp))

        // With resetEmail the field starts from an empty string; otherwise null is passed and the
        // starting value is left to EmailInputField. Null error messages from the field are
        // dropped, so onError only ever gets text.
        EmailInputField(
            model = emailViewModel,
            useNextAction = true,
            isLast = false,
            initialValue = if (resetEmail) "" else null,
            onSubmit = onSubmit,
            clearError = clearEmailError,
            onError = { message -> message?.let(onError) },
        )

        PasswordInputFieldForViewModel(
            model = passwordViewModel,
            enabled = !isLoading,
            showValidation = false,
            placeholder = if (resetPassword) "" else null,
            onSubmit = onSubmit,
            clearError = clearPasswordError,
            onError = onError,
            modifier = Modifier.padding(top = 8.dp),
        )

        // An opt-in counts as checked only when the map holds true for its identifier; a missing
        // key or false shows it unchecked. Toggles and link clicks go to viewModel, and the whole
        // block is disabled during loading.
        ConfigOptIns(
            optInsProcessingState.value.optIns,
            optInsProcessingState.value.links,
            { optIn -> optInsFlowState.value[optIn.identifier] == true },
            { optIn, checked -> viewModel.setOptInChecked(optIn, checked) },
            { link -> viewModel.onOptInLinkClicked(link) },
            !isLoading,
            Modifier.padding(top = 32.dp)
        )

        IdentityPrimaryButton(
            onClick = onSubmit,
            text = submitText,
            enabled = submitEnabled,
            loading = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .testTag("IdentitySubmitButton")
        )

        // Caller-supplied content is placed last, under the submit button, inside the same
        // scrolling column.
        content()
    }

    // Keyed on hasPasskeys, the effect reruns on each change: becoming true clears focus, becoming
    // false does nothing.
    LaunchedEffect(hasPasskeys) {
        if (hasPasskeys) {
            focusManager.clearFocus()
        }
    }
}
