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
import com.cylara.identity.ui.modifier.identityTestTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.AddShippingAddressViewModel

import org.koin.compose.LocalKoinScope

/**
 * Shows the add-shipping-address form and navigates once saving reaches a final state.
 */
public class AddShippingAddressScreen : IdentityScreen(PageName.ADD_SHIPPING_ADDRESS) {
    @Composable
    public override fun Content() {
        val translations = LocalStrings.current
        val keyboard = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val navHandler = rememberNavigationHandler()
        // Empty array, so the view model receives only the screen as a Koin parameter.
        val parameters = arrayOf<Any?>()
        val scope = LocalKoinScope.current

        // Keyed on scope, screen and parameters so the factory is rebuilt only when one changes.
        val factory = remember(scope, this, parameters) {
            AddShippingAddressViewModelFactory(scope, this, parameters)
        }
        // Fails fast with a clear message instead of an opaque error inside viewModel().
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The store owner retains the instance, so recomposition reuses one view model per owner.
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
        val saveState by viewModel.saveStateFlow.collectAsStateWithLifecycle()
        // Any save error maps to the generic message; other states give null, meaning no error.
        val saveError by rememberUpdatedState(
            if (saveState is State.Error) translations.errors.generic else null
        )

        AddShippingAddressContent(
            saveError,
            viewModel::logError,
            viewModel,
            viewModel,
            navHandler,
            saveState is State.Loading,
            { viewModel.clearFocus(focusManager = focusManager) },
            Modifier.identityTestTag(viewModel),
        )

        // Keyed on Unit, so the page view is tracked once per entry into composition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }

        // Restarts on each new save state, letting the handler act on success or failure.
        LaunchedEffect(saveState) {
            navHandler.handleFinalState(
                state = saveState,
                screen = this@AddShippingAddressScreen,
            )
        }

        // Also runs with null when the error clears; the handler receives that null too.
        LaunchedEffect(saveError) {
            errorHandler.handleServerError(saveError)
        }
    }

    override fun getTopAppBarConfig(translations: Strings): TopAppBarConfig =
        topAppBarConfig()
}
