/*
 * Shows the cross-app sign-in screen, where a user picks one of the profiles found in other apps
 * and then continues with it or declines. CrossAppAuthScreen holds the profiles, gets a
 * LoginCrossAppViewModel from Koin and draws the screen from the view model's token, settings,
 * validity and coordinator state flows. Picking a row writes that profile's appPackage into
 * viewModel.tokenState. The selected profile is whichever item's appPackage equals the collected
 * token. CrossAppProfileList shows either one confirmation sentence or a list of CrossAppBrandLogo
 * rows, and each row looks up its app's logo in IdentityMobileConfig.crossApps. Coordinator state
 * decides the outcome: Error sets the shown message and Success navigates on.
 */
package com.cylara.identity.ui.screens

import com.cylara.identity.mparticle.params.SignInType
import com.cylara.identity.model.AuthenticationFlow
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import com.cylara.identity.ui.components.IdentityDefaultImage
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
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import com.cylara.identity.helpers.ConsumerDispatcher
import kotlinx.parcelize.Parcelize
import org.koin.compose.LocalKoinScope
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.helpers.maskEmail
import com.cylara.identity.ui.components.IdentityCheckbox

@Parcelize
class CrossAppAuthScreen(
    val items: List<CrossAuthProfile>,
    val initialScreen: InitialComposeScreen
) : IdentityScreen(pageName = PageName.CROSS_APP), Parcelable {

    /**
     * Returning null gives this screen no config-driven top bar, because Content draws its own
     * close button in a Row after the scrolling column.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig? {
        return null
    }

    /**
     * Most state lives in the view model. The error message and the permissionDenied flag are held
     * with remember instead, so they are lost when this composable leaves composition.
     */
    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        val translations = LocalStrings.current
        val navigationHandler = rememberNavigationHandler()

        // Create ViewModel with factory
        val scope = LocalKoinScope.current
        val viewModel: LoginCrossAppViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    // The factory runs only when the ViewModelStore has no instance yet, so the
                    // Koin lookup happens once per store, with this screen as its parameter, and
                    // later recompositions reuse the same view model.
                    scope.get<LoginCrossAppViewModel>(parameters = { parametersOf(this@CrossAppAuthScreen) })
                }
            }
        )
        // Every report from this handler is tagged with the IDM error system and the
        // CROSS_APP_SIGN_IN error type.
        val errorHandler = rememberErrorHandler(viewModel,
            ErrorSystem.IDM,
            ErrorType.CROSS_APP_SIGN_IN
        )

        // Observe ViewModel state
        val token by viewModel.token.collectAsStateWithLifecycle()
        val settings by viewModel.settings.collectAsStateWithLifecycle()
        // Profile whose package matches the current token
        val selectedProfile = remember {
            // derivedStateOf recomputes only when token changes. If no item's appPackage equals
            // the token, for example before any pick, selectedProfile.value is null.
            derivedStateOf { items.firstOrNull { it.appPackage == token } }
        }
        // This flow alone decides whether the Continue button is enabled.
        val enabled by viewModel.isTokenValid.collectAsStateWithLifecycle()
        val uiState by viewModel.coordinator.uiState.collectAsStateWithLifecycle()

        // Local state for UI elements that don't belong to the ViewModel
        val errorMessage = remember { mutableStateOf<String?>(null) }
        // Starts as true and changes only through onToggle.
        val permissionDenied = remember { mutableStateOf(true) }
        // Keyed on errorHandler and translations so the lambda is rebuilt when either changes. The
        // same permission-denied text is both shown on screen and reported.
        val onPermissionDenied: () -> Unit = remember(errorHandler, translations) {
            {
                errorMessage.value = translations.crossApp.permissionDeniedError
                errorHandler.reportError(translations.crossApp.permissionDeniedError)
            }
        }

        val context = LocalContext.current
        DisposableEffect(Unit) {
            // The hosting context must be a ComponentActivity, or this cast throws. With the Unit
            // key the listener is added once and removed on dispose, so it keeps the
            // onPermissionDenied and viewModel captured on the first run.
            val activity = context as ComponentActivity
            @Suppress("UNCHECKED_CAST")
            val listener = ConsumerDispatcher(0, onPermissionDenied, viewModel) as Consumer<Intent>
            activity.addOnNewIntentListener(listener)
            onDispose { activity.removeOnNewIntentListener(listener) }
        }

        val requester: CrossAppTokenRequester = remember {
            // Remembered without a key, so one sender is built per composition and stays bound to
            // the first context seen.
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
                // The asset path is resolved through SDKImages, and the image is tinted white and
                // capped at 221 by 25 dp.
                IdentityLocalImage(
                    SDKImages.resolveImageUrl("kmpsdk/assets/nbcu_logo.svg"),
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

                BrandCarousel(settings)

                // AnimatedContent animates each change of errorMessage. A null message draws
                // nothing, so clearing the error animates the text away.
                AnimatedContent(targetState = errorMessage.value) { message ->
                    if (message != null) {
                        Text(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Flips permissionDenied on each call.
                val onToggle: () -> Unit = remember {
                    { permissionDenied.value = !permissionDenied.value }
                }
                // A pick only writes into viewModel.tokenState. The row shows as selected once the
                // collected token equals that package.
                val onProfileSelected: (CrossAuthProfile) -> Unit = remember(viewModel) {
                    { profile -> viewModel.tokenState.value = profile.appPackage }
                }
                CrossAppProfileList(
                    items,
                    selectedProfile.value,
                    permissionDenied.value,
                    onToggle,
                    onProfileSelected
                )

                // The old error is cleared before the request so a stale message never shows
                // beside a new loading state; a null selection only clears the error.
                @Suppress("UNCHECKED_CAST")
                val onContinue: () -> Unit = remember(viewModel, requester) {
                    // The unchecked cast only widens the state's type parameter to Any?; the same
                    // errorMessage state object is passed in.
                    ScreenActionFunction(viewModel, requester, errorMessage as MutableState<Any?>, selectedProfile)
                }
                // The button shows its loading state while the coordinator reports Loading.
                IdentityPrimaryButton(
                    text = translations.crossApp.continueButton,
                    onClick = onContinue,
                    modifier = Modifier
                        .testTag("CrossApp/Continue")
                        .fillMaxWidth(),
                    enabled = enabled,
                    loading = uiState is LoginUiState.Loading
                )

                val screen: IdentityScreen = this@CrossAppAuthScreen
                @Suppress("UNCHECKED_CAST")
                val onCancel: () -> Unit = remember(viewModel, navigationHandler, screen) {
                    ScreenActionFunction(viewModel, navigationHandler, screen, errorMessage as MutableState<Any?>, 2)
                }
                IdentitySecondaryButton(
                    text = translations.crossApp.noThanksButton,
                    onClick = onCancel,
                    modifier = Modifier
                        .testTag("CrossApp/Cancel")
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )

                // Leaves 56 dp below the buttons, the same as the vertical padding above the logo.
                Spacer(modifier = Modifier.height(56.dp))
            }

            // Top bar with the close button, drawn over the content
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Close events go to the view model under this screen's pageName.
                NavCloseButton(
                    pageName = pageName,
                    eventDispatcher = viewModel
                )
            }
        }

        // Track page view and fetch brand logos
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
            viewModel.fetchBrandLogos()
            // With exactly one profile there is nothing to choose, so it is preselected. For items
            // [a], tokenState becomes a.appPackage before the user acts.
            if (items.size == 1) {
                viewModel.tokenState.value = items.first().appPackage
            }
        }

        // Clear the error when another profile is selected
        LaunchedEffect(selectedProfile.value) {
            // This also runs on first composition, which only resets a message that is already
            // null.
            errorMessage.value = null
        }

        LaunchedEffect(uiState) {
            // Runs again each time the uiState value changes. Error replaces the message with the
            // text returned by reportServerError. Success moves to the next page as a LOGIN flow
            // with CROSS_AUTHENTICATION sign-in. Other states leave the screen as it is.
            when (val state = uiState) {
                is LoginUiState.Error -> errorMessage.value = errorHandler.reportServerError(state.errorType)
                is LoginUiState.Success -> navigationHandler.navigateNext(pageName, AuthenticationFlow.LOGIN, SignInType.CROSS_AUTHENTICATION)
                else -> Unit
            }
        }
    }
}

/**
 * A selectable row for one cross-app profile: the logo of the app it came from,
 * the profile's name and masked e-mail, and a checkbox.
 */
@Composable
fun CrossAppBrandLogo(
    isSelected: Boolean,
    showLogo: Boolean,
    profile: CrossAuthProfile,
    onClick: () -> Unit,
    onLogoError: () -> Unit,
    modifier: Modifier,
) {
    // Looks up the logo of the app the profile belongs to; a missing logo is
    // reported when logos are expected.
    val logo = remember(profile, showLogo) {
        // Called before IdentityMobileConfig.crossApps is read.
        ensureIdentitySdkStarted()
        // The profile's appPackage is matched against both androidPackageName and appleBundleId of
        // each configured app. The first match's logoUrl wins, and no match or a null url gives
        // null.
        val logo = IdentityMobileConfig.crossApps.value
            .firstOrNull { profile.appPackage == it.androidPackageName || profile.appPackage == it.appleBundleId }
            ?.logoUrl
        // This runs inside remember, so onLogoError fires during composition and only when profile
        // or showLogo change, not on every recomposition.
        if (logo == null && showLogo) {
            onLogoError()
        }
        logo
    }

    // Row clicks are disabled for the selected row, so tapping it again does nothing. The checkbox
    // still calls onClick on any change.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .heightIn(min = 46.dp)
            .padding(vertical = 4.dp)
            .clickable(enabled = !isSelected) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top-level overload rather than the RowScope one.
        androidx.compose.animation.AnimatedVisibility(visible = logo != null && showLogo) {
            // onError wraps onLogoError in LaunchedEffect(Unit), so a failed load calls it once
            // while the error content stays composed, not on each recomposition.
            IdentityDefaultImage(
                logo,
                modifier = Modifier
                    .width(42.dp)
                    .sizeIn(maxHeight = 42.dp)
                    .testTag("CrossAppProfile/BrandImage"),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                tint = null,
                loading = {},
                onError = { LaunchedEffect(Unit) { onLogoError() } },
            )
        }

        // weight(1f) gives the texts all the width left beside the logo and checkbox. The 16 dp
        // start gap applies only when logos are shown.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = if (showLogo) 16.dp else 0.dp)
        ) {
            val name = profile.name
            // When name is null, only the masked e-mail line is shown.
            if (name != null) {
                Text(
                    text = name,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Text(
                text = maskEmail(profile.email),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The empty label leaves only the box. Its checked state mirrors isSelected and is not
        // stored here.
        IdentityCheckbox(
            checked = isSelected,
            label = AnnotatedString(""),
            onCheckedChange = { onClick() },
            isError = false,
            modifier = Modifier,
        )
    }
}

/**
 * Lists the cross-app profiles. A single profile is shown as a sentence with its
 * masked e-mail; several are shown as selectable rows.
 */
@Composable
fun CrossAppProfileList(
    profiles: List<CrossAuthProfile>,
    selectedProfile: CrossAuthProfile?,
    showLogo: Boolean,
    onLogoError: () -> Unit,
    onProfileSelected: (CrossAuthProfile) -> Unit,
) {
    val strings = LocalStrings.current
    // Exactly one profile gives the sentence form. Zero or several profiles take the row branch,
    // which draws nothing for zero.
    if (profiles.size == 1) {
        val profile = profiles.first()
        // The confirm string must contain {email}. Without it, split gives one part and parts[1]
        // throws, and any text after a second placeholder is dropped. For example, "Continue as
        // {email}?" gives prefix "Continue as " and suffix "?".
        val parts = strings.crossApp.confirm.split("{email}")
        val prefix = parts[0]
        val suffix = parts[1]
        val text = buildAnnotatedString {
            withStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeight = 20.sp)) {
                withStyle(SpanStyle(fontSize = 14.sp)) {
                    append(prefix)
                }
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    // Only the masked e-mail is bold. Prefix and suffix share the plain 14 sp
                    // style inside one centred paragraph.
                    append(maskEmail(profile.email))
                }
                withStyle(SpanStyle(fontSize = 14.sp)) {
                    append(suffix)
                }
            }
        }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
        )
    } else {
        // With three profiles, row 0 gets 32 dp on top, row 2 gets 32 dp below, and row 1 gets
        // neither. A single profile never reaches this branch.
        profiles.forEachIndexed { index, item ->
            val isFirst = index == 0
            val isLast = index == profiles.lastIndex
            // A row is selected when its item equals selectedProfile, so a null selection marks no
            // row.
            CrossAppBrandLogo(
                isSelected = item == selectedProfile,
                showLogo = showLogo,
                profile = item,
                onClick = { onProfileSelected(item) },
                onLogoError = onLogoError,
                modifier = Modifier
                    .padding(
                        top = if (isFirst) 32.dp else 0.dp,
                        bottom = if (isLast) 32.dp else 0.dp,
                    )
                    .testTag("CrossAppProfile/" + item.appPackage),
            )
        }
    }
}
