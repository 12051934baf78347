/*
 * Shows the dashboard: a web view of the dashboard page while the model reports the user logged
 * in, otherwise a sign-in prompt. The screen reads login state from model.loggedIn, so a change in
 * that flow switches between the two branches. In the logged-in branch the dashboard URL is
 * fetched asynchronously, and the web view appears only once it arrives. Log-out and
 * manage-profile actions from the page go back to the model. The prompt starts the identity flow
 * through an activity result launcher and hands the result to a handler that is remembered per
 * context and coroutine scope.
 */
package com.cylara.news.news.dashboard

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.cylara.identity.android.integration.IdentityArgs
import com.cylara.identity.android.integration.IdentityContract
import com.cylara.identity.android.integration.IdentityResult
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.ui.compose.ComposeBaseWebView
import com.cylara.news.ui.compose.theme.arthouseFamily
import com.cylara.news.ui.compose.theme.publicoFamily
import com.cylara.news.ui.compose.theme.robotoFamily
import com.cylara.news.ui.compose.theme.footnoteStyle
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun DashboardContent(
    model: DashboardComposeViewModel,
    urlHelper: UrlHelper,
) {
    val loggedIn by model.loggedIn.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Registered above the branch, so model.onResume runs on every ON_RESUME whether or not
        // the user is logged in.
        LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME, onEvent = model::onResume)

        if (loggedIn) {
            // This state is remembered inside the logged-in branch, so leaving the branch drops
            // it. After the next login it starts as null again and the URL is fetched anew.
            var dashboardUrl by remember { mutableStateOf<String?>(null) }
            // The effect runs once each time this branch enters composition. The fetch is launched
            // in the scope remembered by DashboardContent, so the job is tied to that composable,
            // not to this effect.
            LaunchedEffect(Unit) {
                coroutineScope.launch { dashboardUrl = model.getDashboardUrl() }
            }

            // While dashboardUrl is null this branch draws nothing, leaving the Box empty.
            dashboardUrl?.let { url ->
                Timber.d("DashboardUrl loaded")
                AuthenticatedView(
                    dashboardUrl = url,
                    urlHelper = urlHelper,
                    onLoggedOut = model::onLoggedOut,
                    onManageProfile = { model.onManageProfile(context) },
                )
            }
        } else {
            // The handler is remembered with scope and context as keys, so it is rebuilt only when
            // one of them changes. That also keeps the onAuthentication key in showSignInPrompt
            // stable.
            showSignInPrompt(
                model::onSignInPrompted,
                remember(coroutineScope, context) { IdentityResultHandler(context, coroutineScope) }
            )
        }
    }
}

/**
 * Passes both callbacks into a configurator for the base web view. The configurator is built anew
 * on each recomposition because it is not remembered.
 */
@Composable
fun AuthenticatedView(
    dashboardUrl: String,
    urlHelper: UrlHelper,
    onLoggedOut: () -> Unit,
    onManageProfile: () -> Unit,
) {
    ComposeBaseWebView(
        url = dashboardUrl,
        modifier = Modifier.fillMaxSize(),
        configurator = AuthenticatedViewConfigurator(
            urlHelper = urlHelper,
            onLoggedOut = onLoggedOut,
            onManageProfile = onManageProfile
        )
    )
}

/**
 * Draws the sign-in prompt in one of two styles, chosen by MarketUtils.isRsnMarket(). The styles
 * differ in font family, weight and colours. A tap on the button first calls onSignInClick, then
 * launches the identity flow with default IdentityArgs, and the result reaches onAuthentication
 * through the forwarder.
 */
@Composable
fun showSignInPrompt(
    onSignInClick: () -> Unit,
    onAuthentication: (IdentityResult) -> Unit,
) {
    val isRsn = MarketUtils.isRsnMarket()
    val activityResultContract = IdentityContract()
    val launcher = rememberLauncherForActivityResult(
        activityResultContract,
        remember(onAuthentication) { IdentityResultForwarder(onAuthentication) }
    )

    Column(
            modifier = Modifier.widthIn(max = dimensionResource(R.dimen.logout_content_width)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.ic_profile_logout), contentDescription = null)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.profile_bottom_gap)))

        // The headline text is the same in both branches; only the colour, weight, font, line
        // height and font padding differ.
        if (isRsn) {
            Text(
                text = stringResource(R.string.access_saved_content),
                color = colorResource(R.color.yellow400),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = publicoFamily,
                    lineHeight = 28.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            )
        } else {
            Text(
                text = stringResource(R.string.access_saved_content),
                color = colorResource(R.color.accentColor202),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = arthouseFamily,
                    lineHeight = 32.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Both styles share size, weight and line height; only the font family changes.
        Text(
            text = stringResource(R.string.login_to_access_saved_content),
            color = colorResource(R.color.greyscale008),
            textAlign = TextAlign.Center,
            style = if (isRsn) {
                TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = robotoFamily,
                    lineHeight = 24.sp
                )
            } else {
                TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = arthouseFamily,
                    lineHeight = 24.sp
                )
            }
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The button has a fixed size of 293 by 39 dp, and the whole Row is the tap target.
        Row(
            modifier = Modifier
                .width(293.dp)
                .height(39.dp)
                .background(
                    colorResource(if (isRsn) R.color.yellow400 else R.color.labelColorLink),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable { 
                    // onSignInClick runs before the identity activity is launched.
                    onSignInClick()
                    launcher.launch(IdentityArgs())
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.sign_in_or_create_account).uppercase(Locale.ROOT),
                color = colorResource(android.R.color.white),
                style = MaterialTheme.typography.footnoteStyle()
            )
        }

        // This extra height counts toward the Column, which the Box centres. The visible content
        // therefore sits half the bottom bar's height above the centre.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_bar_height)))
    }
}
