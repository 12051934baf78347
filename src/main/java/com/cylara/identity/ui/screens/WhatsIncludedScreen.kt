/*
 * Renders the "What's Included" page: a scrollable screen with a header logo and subtitle, a brand
 * logo carousel fed by the view model's settings flow, a checklist of benefit strings, and one
 * primary button whose label and action depend on whether the user is authenticated. On first
 * composition the screen tracks a page view and requests brand logos, and the carousel recomposes
 * as settingsStateFlow emits. The header logo also works as a tap counter. Ten taps launch a
 * coroutine that collects the MPID, language, environment and API version and shows them in a long
 * snackbar, after which an effect resets the counter. Labels come from LocalStrings, and
 * LocalTextOverrides takes priority for the button text when it is non-null.
 */
package com.cylara.identity.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.viewmodels.WhatsIncludedViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.IdentityCommonConfig
import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.mparticle.EventLogger
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.BrandCarousel
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.config.SDKImages
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalSnackbarHost
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.ui.providers.LocalTextOverrides
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Screen showing what's included, inside a vertically scrollable box.
 */
internal class WhatsIncludedScreen : IdentityScreen(PageName.WHATS_INCLUDED) {

    @Composable
    override fun Content() {
        val viewModel = rememberViewModel<WhatsIncludedViewModel>()

        // The padding comes before verticalScroll, so it sits outside the scrolling area and the
        // whole content column scrolls inside it.
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            WhatsIncludedScreenContent(viewModel)
        }

        // Both calls run in order in one coroutine, which starts when Content first composes and
        // is not restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
            viewModel.fetchBrandLogos()
        }
    }

    /**
     * The top bar config comes from the shared buildTopAppBarConfig helper, and the translations
     * parameter is not used here.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig = buildTopAppBarConfig(this, 7)
}

/**
 * Content of the 'What's Included' page: a logo, a short description, the brand carousel, the list
 * of included features and a button to either explore the app or begin the registration flow,
 * depending on the user's state.
 */
@Composable
fun WhatsIncludedScreenContent(
    model: WhatsIncludedViewModel
) {
    // The outer column is tagged through screenTestTag using the view model.
    Column(
        modifier = Modifier.fillMaxWidth().screenTestTag(model)
    ) {
        val strings = LocalStrings.current
        val snackbarHostState = LocalSnackbarHost.current
        val coroutineScope = rememberCoroutineScope()
        // Counts logo taps. Because it is held in remember, it survives recomposition but starts
        // again at 0 whenever this content re-enters composition.
        var sdkInfoCounter by remember { mutableStateOf(0) }
        val eventLogger: EventLogger = koinInject()

        // Worked trace: the tenth tap raises the counter from 9 to 10, which disables the
        // clickable and launches the snackbar. The recomposition that follows restarts this effect
        // with key 10, and the effect sets the counter back to 0, which enables the logo again.
        LaunchedEffect(sdkInfoCounter) {
            // Start counting logo taps again once the SDK info has been requested
            if (sdkInfoCounter >= 10) {
                sdkInfoCounter = 0
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo image; tapping it repeatedly shows the SDK info
            IdentityLocalImage(
                imageUrl = SDKImages.resolveImageUrl("kmpsdk/assets/nbcu_logo.svg"),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .sizeIn(maxWidth = 200.dp, maxHeight = 30.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = sdkInfoCounter < 10 // 10 clicks max
                    ) {
                        // The counter is incremented before the check, so the tap that moves it
                        // from 9 to 10 is the one that shows the info. The coroutine belongs to
                        // rememberCoroutineScope, so it is cancelled if this content leaves
                        // composition.
                        sdkInfoCounter++
                        if (sdkInfoCounter >= 10) {
                            coroutineScope.launch {
                                // When no snackbar host is provided, the taps are still counted
                                // and reset, but nothing is shown.
                                snackbarHostState?.let { showSdkInfoSnackbar(it, eventLogger) }
                            }
                        }
                    }
            )

            // Banner text
            Text(
                text = strings.whatsIncluded.subtitle,
                modifier = Modifier.fillMaxWidth(0.75f).padding(top = 12.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        // Each emission from the view model is passed directly to the carousel as its logos and
        // recomposes it.
        val settings by model.settingsStateFlow.collectAsStateWithLifecycle()
        BrandCarousel(logos = settings)

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // Renders one IncludedItem row per benefit string, in list order. An empty list
            // renders no rows, and the button still follows.
            strings.whatsIncluded.benefits.forEach { item ->
                IncludedItem(item)
            }

            ActionButtons(model = model)
        }
    }
}

/**
 * Shows a snackbar with the SDK version, language, environment, API version and MPID.
 */
private suspend fun showSdkInfoSnackbar(
    snackbarHostState: SnackbarHostState,
    eventLogger: EventLogger
) {
    // The MPID and language are read before ensureIdentitySdkStarted(), and the environment and
    // API version are read from their holders' current values after it.
    val mpid = eventLogger.getUserId()
    val language = IdentityCommonConfig.language
    ensureIdentitySdkStarted()
    val environment = IdentityMobileConfig.environment.value
    val sdkVersion = IdentityApiConfig.sdkVersion.value

    // trimMargin removes everything up to and including each leading "|", which leaves five lines
    // with no indentation.
    val message = """
        |IdentitySDK Version 2.9.2
        |Language: $language
        |Env: $environment
        |API Version: $sdkVersion
        |MPID: $mpid
    """.trimMargin()

    // showSnackbar suspends until the snackbar is dismissed or its long duration ends, which keeps
    // the launching coroutine alive until then.
    snackbarHostState.showSnackbar(
        message = message,
        duration = SnackbarDuration.Long
    )
}

@Composable
fun ActionButtons(model: WhatsIncludedViewModel) {
    val action = rememberNavigationHandler()

    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)

    // The authentication check picks one of two buttons. Each button uses its override text when
    // that is non-null and the translated label otherwise. Both get a WhatsIncludedClickLambda
    // built from the model and the navigation handler, and they differ only in the final argument,
    // 0 or 1, and in their test tag.
    if (model.settingsHelper.isAuthenticated()) {
        val s: String = (LocalTextOverrides.current.exploreButtonText)
            ?: LocalStrings.current.whatsIncluded.loggedInButtonText
        IdentityPrimaryButton(
            text = s,
            onClick = WhatsIncludedClickLambda(model, action, 0),
            modifier = modifier.testTag("WhatsIncluded/exploreButton"),
            colors = IdentityTheme.colors.buttonColor
        )
    } else {
        val s1: String = (LocalTextOverrides.current.whatsIncludedCreateProfileButton)
            ?: LocalStrings.current.whatsIncluded.loggedOutButtonText
        IdentityPrimaryButton(
            text = s1,
            onClick = WhatsIncludedClickLambda(model, action, 1),
            modifier = modifier.testTag("WhatsIncluded/createAccountButton"),
            colors = IdentityTheme.colors.buttonColor
        )
    }
}

@Composable
fun IncludedItem(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24 dp black circle holds a centred 20 dp white check, which leaves 2 dp on each side.
        // The null contentDescription means the icon has no accessibility label, and only the text
        // is labelled.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clipToBounds()
                .background(Color.Black, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }

        // The label starts 12 dp after the circle, and the row adds 12 dp of vertical and 20 dp of
        // horizontal padding.
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 16.sp
        )
    }
}
