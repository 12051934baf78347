package com.cylara.identity.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.ShippingAddressForm
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.AddShippingAddressViewModel

/**
 * Renders the add-shipping-address form with opt-ins and a submit button; errorMsg non-null shows
 * the error banner, and onError receives a message with two null extras.
 */
@Composable
fun AddShippingAddressContent(
        errorMsg: String?,
        onError: (String, String?, String?) -> Unit,
        viewModel: AddShippingAddressViewModel,
        formViewModel: AddShippingAddressViewModel,
        navigationHandler: NavigationHandler,
        enabled: Boolean,
        onSubmit: () -> Unit,
        modifier: Modifier
    ) {
        val strings = LocalStrings.current
        val optInsDelegate = formViewModel.optInsDelegate
        val optInsUiState = optInsDelegate.optInsUiState.collectAsStateWithLifecycle()
        val optInsValues = optInsDelegate.optInsState.collectAsStateWithLifecycle()
        // saveEnabledLazy is read through .value, so the flow it yields is collected once per
        // composition of this screen.
        val saveEnabled by viewModel.saveEnabledLazy.value.collectAsStateWithLifecycle()

        // Recomputed only when optInsUiState changes, so other recompositions do not call
        // isSaveEnabled again.
        val required by remember {
            derivedStateOf { viewModel.isSaveEnabled(optInsUiState.value) }
        }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = strings.addShippingAddress.title,
                modifier = Modifier.fillMaxWidth().padding(top = 26.dp).testTag("AddShippingAddress/Title"),
                color = LocalContentColor.current,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
            Text(
                text = strings.addShippingAddress.subtitle,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // The empty fallback only matters while the banner animates out after errorMsg turns
            // null.
            AnimatedVisibility(visible = errorMsg != null) {
                IdentityErrorView(
                    errorMsg ?: "",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                )
            }
            RequiredLabel(modifier = Modifier.padding(top = 8.dp), required = required)

            // The form is driven by viewModel, while opt-ins come from formViewModel; both have
            // the same type but need not be the same instance.
            @Suppress("ViewModelForward")
            ShippingAddressForm(
                formViewModel = viewModel,
                enabled = enabled,
                onSubmit = onSubmit,
                onError = { msg -> onError(msg, null, null) }
            )

            // Snapshot taken once for this composition; the link handler reads optInsUiState again
            // so a later click sees current state.
            val optInsState = optInsUiState.value
            // Indexes beyond the collected opt-in values count as unchecked instead of throwing.
            ConfigOptIns(
                optIns = optInsState.optIns,
                links = optInsState.links,
                isChecked = { index -> optInsValues.value.getOrElse(index) { false } },
                onOptInToggled = { index, checked ->
                    formViewModel.optInsDelegate.onOptInToggled(index, checked)
                },
                onLinkClicked = { link ->
                    formViewModel.optInsDelegate.onLinkClicked(link, optInsUiState.value, navigationHandler)
                },
                enabled = enabled,
                modifier = Modifier.padding(top = 24.dp)
            )

            // isLoading follows enabled, so the spinner shows exactly when the form fields are
            // enabled.
            IdentityPrimaryButton(
                text = strings.addShippingAddress.submitButton,
                onClick = onSubmit,
                enabled = saveEnabled,
                isLoading = enabled,
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp).testTag("AddShippingAddress/SubmitButton")
            )
            // The skip button appears only when opt-in state does not make saving required; it
            // just navigates back without saving.
            if (!required) {
                IdentityTertiaryButton(
                    text = strings.addShippingAddress.altButton,
                    onClick = { navigationHandler.navigateToBack() },
                    modifier = Modifier.fillMaxWidth().padding(top = 22.dp).testTag("AddShippingAddress/altButton"),
                    fontWeight = FontWeight.Bold
                )
            }
            BottomSpacer(modifier = Modifier.testTag("AddShippingAddress/Bottom"))
        }
    }
