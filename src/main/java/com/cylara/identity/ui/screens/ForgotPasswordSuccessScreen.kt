/*
 * Shows the confirmation page after a password reset request: a localized title and subtitle, the
 * caller's message, a localized body, a log-in button and a contact-support link, stacked in a
 * scrollable column. Both clicks go to SuccessClickHandler instances that share one view model and
 * navigation handler. A page view is tracked when the screen enters composition. The top bar comes
 * from the shared flag decoder in IdentityScreen.
 */
package com.cylara.identity.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.i18n.Strings
import com.cylara.identity.mparticle.params.PageName
import com.cylara.identity.ui.components.ContactSupport
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.TopAppBarConfig
import com.cylara.identity.ui.helpers.rememberNavigationHandler
import com.cylara.identity.ui.modifier.screenTestTag
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings
import com.cylara.identity.viewmodels.SuccessViewModel

/**
 * The message is shown exactly as given, between the localized subtitle and the body.
 */
internal class ForgotPasswordSuccessScreen(val message: String) :
    IdentityScreen(PageName.FORGOT_PASSWORD_SUCCESS) {

    @Composable
    override fun Content() {
        // No extra parameters are passed, so the Koin definition for SuccessViewModel receives
        // only this screen.
        val viewModel: SuccessViewModel = rememberViewModel()
        val navigationHandler = rememberNavigationHandler()
        val strings = LocalStrings.current

        // Vertical scrolling keeps the button and support link reachable when the text is longer
        // than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .screenTestTag(viewModel),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                text = strings.forgotPasswordSuccess.title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 28.sp,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                text = strings.forgotPasswordSuccess.subtitle,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // The message uses the same size and alignment as the localized subtitle and body, so
            // it reads as part of the same block.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                text = message,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                text = strings.forgotPasswordSuccess.body,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            IdentityPrimaryButton(
                text = strings.forgotPasswordSuccess.logInButton,
                onClick = SuccessClickHandler(viewModel, navigationHandler, 0),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .testTag("ForgotPasswordSuccessScreen/SubmitButton")
            )
            ContactSupport(
                onClick = SuccessClickHandler(viewModel, navigationHandler, 1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
            // Bottom space inside the scrolling column stops the support link from sitting flush
            // against the bottom edge.
            Spacer(Modifier.height(32.dp))
        }

        // With Unit as the key, the effect runs once each time Content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackPageView()
        }
    }

    /**
     * The value 4 sets neither bit 1 nor bit 2, so the result matches 0: a BrandLogo title and
     * showDivider false. The translations argument is not used.
     */
    override fun createTopAppBarConfig(translations: Strings): TopAppBarConfig {
        return buildTopAppBarConfig(this, 4)
    }
}
