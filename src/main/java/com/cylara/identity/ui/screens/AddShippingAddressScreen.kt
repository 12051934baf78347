/*
 * Shows the add-shipping-address step. The screen resolves its view model through Koin, watches
 * saveStateFlow, and hands everything to AddShippingAddressContent, which lays out the title,
 * error banner, address form, opt-ins and buttons. Submitting calls viewModel.save(), and the
 * resulting save state then drives the page: Loading disables the form and shows the button
 * spinner, Error shows a generic translated message and reports it, and Success navigates on. A
 * required flag derived from the opt-in UI state decides whether the back-style tertiary button is
 * shown.
 */
package com.cylara.identity.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.state.State
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.AddShippingAddressViewModel

import org.koin.compose.LocalKoinScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.components.BottomSpacer
import com.cylara.identity.ui.components.ConfigOptIns
import com.cylara.identity.ui.components.IdentityErrorView
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.components.RequiredLabel
import com.cylara.identity.ui.components.ShippingAddressForm
import com.cylara.identity.ui.helpers.NavigationHandler
import com.cylara.identity.ui.modifier.testTag

public class AddShippingAddressScreen : IdentityScreen(PageName.ADD_SHIPPING_ADDRESS) {
    @Composable
    public override fun Content() {
        val translations = LocalStrings.current
        val keyboard = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val navHandler = rememberNavigationHandler()
        // An empty array, so Koin receives only the screen as a parameter.
        val parameters = arrayOf<Any?>()
        val scope = LocalKoinScope.current

        // Even if the factory is rebuilt, viewModel() calls it only when the owner has no stored
        // AddShippingAddressViewModel, so recomposition does not create a second instance.
        val factory = remember(scope, this, parameters) {
            AddShippingAddressViewModelFactory(scope, this, parameters)
        }
        // Throws IllegalStateException with this message when the composition has no
        // ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Scoped to owner, so the same instance survives recomposition for as long as that owner's
        // store keeps it.
        val viewModel: AddShippingAddressViewModel = viewModel(
            AddShippingAddressViewModel::class,
            owner,
            factory = viewModelFactory { addInitializer(AddShippingAddressViewModel::class, factory) },
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            },
        )

        val errorHandler = rememberErrorHandler(viewModel, ErrorSystem.IDM, ErrorType.ADD_SHIPPING_ADDRESS)
        // Lifecycle-aware collection, so state updates are not collected while the lifecycle is
        // below STARTED.
        val saveState by viewModel.saveStateFlow.collectAsStateWithLifecycle()
        // saveError is the translated unknown-error text only while saveState is an Error. Every
        // other state yields null, which hides the banner and skips reporting.
        val saveError by rememberUpdatedState(
            if (saveState is State.Error<*>) translations.errors.unknownError else null
        )

        // Positional arguments: form errors drop their second and third values, and the same view
        // model fills both view model slots. enabled is false only while saving is Loading.
        AddShippingAddressContent(
            saveError,
            { message, _, _ -> errorHandler.reportError(message) },
            viewModel,
            viewModel,
            navHandler,
            saveState !is State.Loading,
            {
                // Focus is cleared first so the field being edited loses focus before the save
                // request starts.
                focusManager.clearFocus()
                viewModel.save()
            },
            Modifier.screenTestTag(viewModel),
        )

        // Keyed on Unit, so the page view is tracked once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Reruns on every change of saveState but navigates only on Success; Loading to Success
        // navigates once.
        LaunchedEffect(saveState) {
            if (saveState is State.Success<*>) {
                navHandler.navigateNext(pageName, null, null)
            }
        }

        // Keyed on saveError, so an Error, then Loading, then Error again goes text, null, text
        // and reports twice.
        LaunchedEffect(saveError) {
            saveError?.let { errorHandler.reportError(it) }
        }
    }

    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig =
        buildTopAppBarConfig(this, 7)
}

/**
 * Lays out the form from the values and callbacks it is given. It reads opt-in and save-enabled
 * state from the view models, and passes enabled down to the form, the opt-ins and the spinner.
 */
@Composable
internal fun AddShippingAddressContent(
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
        val optInsValues = optInsDelegate.optInsFlow.collectAsStateWithLifecycle()
        // Reading saveEnabledLazy.value builds the flow on first access; the submit button's
        // enabled state follows it, separately from the enabled argument.
        val saveEnabled by viewModel.saveEnabledLazy.value.collectAsStateWithLifecycle()

        // derivedStateOf reads optInsUiState.value, so required is recomputed only when the opt-in
        // UI state changes. remember with no keys keeps that one derived state for this
        // composable's lifetime.
        val required by remember {
            derivedStateOf { viewModel.isSaveEnabled(optInsUiState.value) }
        }
        // The caller's modifier is appended after scrolling and the 20dp side padding, so the
        // screen's test tag wraps the padded column.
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
            // The empty-string fallback only matters during the exit animation, when content is
            // still drawn after errorMsg has turned null.
            AnimatedVisibility(visible = errorMsg != null) {
                IdentityErrorView(
                    errorMsg ?: "",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                )
            }
            // Receives the same required flag that hides the tertiary button below.
            RequiredLabel(modifier = Modifier.padding(top = 8.dp), required = required)

            // The form gets the shared view model. Its error callback forwards only non-null
            // messages, with null for the two extra arguments.
            @Suppress("ViewModelForward")
            ShippingAddressForm(
                formViewModel = viewModel,
                enabled = enabled,
                onSubmit = onSubmit,
                onError = { msg -> msg?.let { onError(it, null, null) } }
            )

            val optInsState = optInsUiState.value
            // An opt-in counts as checked only when its identifier maps to true; missing
            // identifiers read as unchecked. Changes and link taps go straight to the opt-ins
            // delegate.
            ConfigOptIns(
                optIns = optInsState.optIns,
                links = optInsState.links,
                onOptInChange = { optIn -> optInsValues.value[optIn.identifier] == true },
                onOptInUpdate = { optIn, checked ->
                    formViewModel.optInsDelegate.setOptInChecked(optIn, checked)
                },
                onOptInLink = { link ->
                    formViewModel.optInsDelegate.onOptInLinkClicked(link)
                },
                isEnabled = enabled,
                modifier = Modifier.padding(top = 24.dp)
            )

            // isLoading is the inverse of enabled, so the spinner shows exactly when the form fields
            // are disabled.
            IdentityPrimaryButton(
                text = strings.addShippingAddress.submitButton,
                onClick = onSubmit,
                enabled = saveEnabled,
                loading = !enabled,
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp).testTag("AddShippingAddress/SubmitButton")
            )
            // Shown only when required is false, and it navigates back instead of saving.
            if (!required) {
                IdentityTertiaryButton(
                    text = strings.addShippingAddress.altButton,
                    onClick = { navigationHandler.onBack() },
                    modifier = Modifier.fillMaxWidth().padding(top = 22.dp).testTag("AddShippingAddress/altButton"),
                    fontWeight = FontWeight.Bold
                )
            }
            BottomSpacer(modifier = Modifier.testTag("AddShippingAddress/Bottom"))
        }
    }
