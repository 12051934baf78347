/*
 * Builds a full-screen success screen from three composables. BaseSuccessScreenContent lays out
 * its parts inside the background that SuccessBackground picks. Those parts are a caller-supplied
 * top row, a centered block with the brand image, title, optional subtitle, optional link and
 * buttons, and a bottom area. The bottom area shows the SuccessExternalLinkContent banner only
 * when both a link configuration and a banner callback are supplied, and otherwise reserves a
 * fixed gap. The isDismissible flag gates interaction across the block: it disables the primary
 * button and turns the link and secondary clicks into no-ops.
 */
@file:JvmName("BaseSuccessScreenKt")

package com.cylara.identity.ui.screens.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.model.SuccessScreenLinkConfiguration
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.IdentityBackgroundImageSurface
import com.cylara.identity.ui.components.IdentityGradientSurface
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.provider.LocalGradientSurfaceChecker
import com.cylara.identity.ui.providers.LocalImageOverrides

/**
 * Because onLinkClick defaults to an empty lambda rather than null, a caller that passes only
 * linkText still gets a visible link that does nothing; passing null for onLinkClick hides the
 * link even when text is given.
 */
@Composable
internal fun BaseSuccessScreenContent(
    title: String,
    subtitle: String? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = {},
    actionButtonText: String,
    onActionClick: () -> Unit,
    isDismissible: Boolean = false,
    secondaryButtonText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    linkConfiguration: SuccessScreenLinkConfiguration? = null,
    onBannerButtonClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    // Image overrides come from a composition local, so the brand image here is whatever the
    // surrounding provider supplies as brandImageOnGradient.
    val images = LocalImageOverrides.current
    // The caller's modifier is chained after fillMaxSize, so its own size or padding modifiers act
    // on an already full-size node.
    SuccessBackground(
        modifier = Modifier.fillMaxSize().then(modifier)
    ) {
        // matchParentSize sizes the column to the Box that SuccessBackground creates, and
        // verticalScroll lets the content scroll when it is taller than the screen.
        Column(
            modifier = Modifier
                .matchParentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The caller's content sits in a full-width row arranged to the End, which puts it at
            // the right edge in left-to-right layouts.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                content()
            }

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The logo is capped at 200 by 30 dp and tinted white. It has no content
                // description, so accessibility services treat it as decorative.
                IdentityLocalImage(
                    image = images.brandImageOnGradient,
                    modifier = Modifier.sizeIn(maxWidth = 200.dp, maxHeight = 30.dp),
                    contentDescription = null,
                    tint = Color.White
                )

                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )
                // Only null skips the subtitle; an empty string still renders a Text with its 20
                // dp top padding.
                subtitle?.let {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                }

                // The link needs both text and a callback. While isDismissible is true it stays
                // tappable, but its click is swallowed.
                linkText?.let { text ->
                    if (onLinkClick != null) {
                        IdentityTertiaryButton(
                            text = text,
                            onClick = { if (!isDismissible) onLinkClick() },
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .testTag("SuccessScreen/WhatsIncludedLink"),
                            fontSize = 16.sp
                        )
                    }
                }

                // Unlike the tertiary buttons, the primary button is actually disabled while
                // isDismissible is true, and onActionClick is passed through without a guard.
                IdentityPrimaryButton(
                    text = actionButtonText,
                    enabled = !isDismissible,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .testTag("SuccessScreen/ActionButton"),
                    onClick = onActionClick,
                )

                // The secondary button appears only when both its text and callback are non-null,
                // and, like the link, it ignores clicks while isDismissible is true.
                secondaryButtonText?.let { text ->
                    onSecondaryClick?.let { callback ->
                        IdentityTertiaryButton(
                            text = text,
                            onClick = { if (!isDismissible) callback() },
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .testTag("SuccessScreen/SecondaryActionButton")
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // If either the configuration or the callback is null, the banner is dropped and a 56
            // dp spacer keeps a bottom gap instead.
            if (linkConfiguration != null && onBannerButtonClick != null) {
                SuccessExternalLinkContent(
                    successLinkConfig = linkConfiguration,
                    onSuccessBannerButtonClick = onBannerButtonClick
                )
            } else {
                Spacer(modifier = Modifier.height(56.dp))
            }
        }
    }
}


/**
 * Picks between an image background and a gradient background by checking whether the app ships a
 * drawable with a fixed name.
 */
@Composable
internal fun SuccessBackground(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val context = LocalContext.current
    // getIdentifier returns 0 when no resource with that name and type exists in the app's
    // package, so any non-zero id selects the image surface. The lookup runs again on every
    // recomposition.
    val hasTvBackgroundImage = context.resources.getIdentifier(
        "identity_success_background",
        "drawable",
        context.packageName
    ) != 0

    // Both branches wrap the content in a fillMaxSize Box, which is what gives the content its
    // BoxScope receiver, so matchParentSize in the caller refers to this box.
    if (hasTvBackgroundImage) {
        IdentityBackgroundImageSurface(
            modifier = modifier,
            content = { Box(Modifier.fillMaxSize(), content = content) },
        )
    } else {
        IdentityGradientSurface(
            modifier = modifier,
            content = { Box(Modifier.fillMaxSize(), content = content) }
        )
    }
}

/**
 * Draws the bottom banner card: a colored strip, the link title and subtitle from the
 * configuration, and a button that calls the banner callback.
 */
@Composable
internal fun SuccessExternalLinkContent(
    successLinkConfig: SuccessScreenLinkConfiguration,
    onSuccessBannerButtonClick: () -> Unit
) {
    // Descendants that read these locals get the theme text color and false instead of the values
    // set up for the gradient background.
    CompositionLocalProvider(
        LocalContentColor provides IdentityTheme.colors.textColor.color,
        LocalGradientSurfaceChecker provides false
    ) {
        // Only the bottom corners are rounded; the top edge stays square under the divider strip.
        // The bottom padding of 24 dp is applied before the 20 dp horizontal padding.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 8.dp,
                bottomStart = 8.dp,
            )
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // An 8 dp strip in the theme's primary color runs across the top of the card.
                Divider(
                    thickness = 8.dp,
                    color = MaterialTheme.colorScheme.primary
                )
                // linkText is used both as this bold heading and as the button label below, so the
                // same string appears twice.
                successLinkConfig.linkText?.let { title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 32.dp),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 34.sp,
                    )
                }
                successLinkConfig.linkSubtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 32.dp),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                }

                // When linkText is null, orEmpty gives the button an empty label, but the button
                // is still shown and still clickable.
                IdentityPrimaryButton(
                    text = successLinkConfig.linkText.orEmpty(),
                    modifier = Modifier
                        .widthIn(min = 150.dp)
                        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
                        .testTag("SuccessScreen/ExternalLinkButton"),
                    onClick = onSuccessBannerButtonClick,
                )
            }
        }
    }
}
