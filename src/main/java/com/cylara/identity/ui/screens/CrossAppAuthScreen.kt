package com.cylara.identity.ui.screens

import android.os.Parcelable
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cylara.identity.coordinators.auth.LoginUiState
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.helpers.CrossAppRequestSender
import com.cylara.identity.helpers.CrossAppTokenRequester
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.ErrorSystem
import com.cylara.identity.mparticle.params.ErrorType
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.InitialComposeScreen
import com.cylara.identity.ui.components.BrandCarousel
import com.cylara.identity.ui.components.IdentityGradientSurface
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentitySecondaryButton
import com.cylara.identity.ui.components.NavCloseButton
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.config.SDKImages
import com.cylara.identity.ui.helpers.rememberErrorHandler
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.LoginCrossAppViewModel
import app.callbacks3.SwitchCallback
import kotlinx.parcelize.Parcelize
import org.koin.compose.LocalKoinScope
import org.koin.core.parameter.parametersOf

@Parcelize
class CrossAppAuthScreen(
    val items: List<CrossAuthProfile>,
    val initialScreen: InitialComposeScreen
) : IdentityScreen(pageName = PageName.CROSS_APP), Parcelable {

    /**
     * Returning null means no standard top bar is built; the close button is drawn in the Row over
     * the content instead.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? {
        return null
    }

    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        val translations = LocalStrings.current
        val navigationHandler = rememberNavigationHandler()

        // Create ViewModel with factory
        val scope = LocalKoinScope.current
        // The factory runs only when no view model exists yet for this owner, so the Koin lookup
        // happens once and later recompositions reuse the same instance.
        val viewModel: LoginCrossAppViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    // The screen itself is passed as a Koin parameter so the view model can read
                    // this screen's profiles and initial screen.
                    scope.get<LoginCrossAppViewModel>(parameters = { parametersOf(this@CrossAppAuthScreen) })
                }
            }
        )
        val errorHandler = rememberErrorHandler(viewModel,
            ErrorSystem.IDM,
            ErrorType.CROSS_APP_SIGN_IN
        )

        // Observe ViewModel state
        val loginState by viewModel.loginState.collectAsStateWithLifecycle()
        val token by viewModel.token.collectAsStateWithLifecycle()
        // Profile whose package matches the current token
        val selectedProfile = remember {
            // Wrapped in remember so the derived state survives recomposition; it only
            // re-evaluates when token changes, and resolves to null when no profile's package
            // equals the token, which makes continue a no-op.
            derivedStateOf { items.firstOrNull { it.appPackage == token } }
        }
        val enabled by viewModel.isTokenValid.collectAsStateWithLifecycle()
        val uiState by viewModel.loginCoordinator.uiState.collectAsStateWithLifecycle()

        // Local state for UI elements that don't belong to the ViewModel
        val errorMessage = remember { mutableStateOf<String?>(null) }
        // Starts as true, so the toggle shown in the profile list begins in the denied position
        // until the user flips it.
        val permissionDenied = remember { mutableStateOf(true) }
        // Remembered against the handler and translations so the callback handed to SwitchCallback
        // keeps reporting through the current error state.
        val onPermissionDenied: () -> Unit = remember(errorHandler, translations) {
            { errorHandler.handleError(translations, errorMessage) }
        }

        val context = LocalContext.current
        // Keyed on Unit, so the callback is built once per entry into composition rather than on
        // every recomposition; nothing is released on dispose.
        DisposableEffect(Unit) {
            SwitchCallback(context, onPermissionDenied, viewModel)

            onDispose { }
        }

        // The sender is remembered so one instance stays tied to this context across
        // recompositions and onContinue keeps a stable key.
        val requester: CrossAppTokenRequester = remember {
            CrossAppRequestSender(context)
        }

        IdentityGradientSurface {
            // Scrollable container for main content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .screenTestTag(viewModel)
            ) {
                IdentityLocalImage(
                    SDKImages("kmpsdk/assets/nbcu_logo.svg"),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 20.dp, vertical = 56.dp)
                        .sizeIn(maxWidth = 221.dp, maxHeight = 25.dp),
                    tint = Color.White
                )

                Text(
                    text = translations.crossApp.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp),
                    color = LocalContentColor.current,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )

                Text(
                    text = translations.crossApp.subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                BrandCarousel(loginState)

                // Animates the error text in and out; a null message renders nothing.
                AnimatedContent(targetState = errorMessage.value) { message ->
                    if (message != null) {
                        Text(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Keyed on nothing because it only flips local state that is itself remembered.
                val onToggle: () -> Unit = remember {
                    { permissionDenied.value = !permissionDenied.value }
                }
                // Selecting a profile writes its package as the token, which selectedProfile then
                // maps back to that profile.
                val onProfileSelected: (CrossAuthProfile) -> Unit = remember(viewModel) {
                    { profile -> viewModel.mutableToken.value = profile.appPackage }
                }
                CrossAppProfileList(
                    items,
                    selectedProfile.value,
                    permissionDenied.value,
                    onToggle,
                    onProfileSelected
                )

                val onContinue: () -> Unit = remember(viewModel, requester) {
                    {
                        // The old error is cleared before the request so a stale message never
                        // shows beside a new loading state.
                        errorMessage.value = null
                        // A null selection does nothing here, so pressing continue before a
                        // profile is chosen only clears the error.
                        selectedProfile.value?.let { viewModel.requestCrossAppToken(requester, it) }
                    }
                }
                IdentityPrimaryButton(
                    text = translations.crossApp.continueButton,
                    onClick = onContinue,
                    modifier = Modifier
                        .testTag("CrossApp/Continue")
                        .fillMaxWidth(),
                    enabled = enabled,
                    isLoading = uiState is LoginUiState.Loading
                )

                val screen: IdentityScreen = this@CrossAppAuthScreen
                // The screen is captured as IdentityScreen so cancel can hand the view model the
                // current screen along with the navigation handler.
                val onCancel: () -> Unit = remember(viewModel, navigationHandler, screen) {
                    {
                        errorMessage.value = null
                        viewModel.onCancel(navigationHandler, screen)
                    }
                }
                IdentitySecondaryButton(
                    text = translations.crossApp.cancelButton,
                    onClick = onCancel,
                    modifier = Modifier
                        .testTag("CrossApp/Cancel")
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )

                Spacer(modifier = Modifier.height(56.dp))
            }

            // Top bar with the close button, drawn over the content
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                NavCloseButton(
                    pageName = pageName,
                    screenViewModelManager = viewModel
                )
            }
        }

        // Track page view and fetch brand logos
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
            viewModel.fetchBrandLogos()
            // A single profile is preselected so the continue button can be used without a tap;
            // with zero or several profiles the token stays as the view model set it, and with an
            // empty list firstOrNull later yields no selection.
            if (items.size == 1) {
                viewModel.mutableToken.value = items.first().appPackage
            }
        }

        // Clear the error when another profile is selected
        LaunchedEffect(selectedProfile.value) {
            errorMessage.value = null
        }

        // Keyed on uiState, so each new state runs once; an error is routed to the shared handler
        // and success navigates on from this screen.
        LaunchedEffect(uiState) {
            when (val state = uiState) {
                is LoginUiState.Error -> errorHandler.handleError(state, errorMessage)
                is LoginUiState.Success -> navigationHandler.navigateToNext(this@CrossAppAuthScreen)
                else -> Unit
            }
        }
    }
}
