/*
 * Renders the identity flow's primary button and a remotely loaded icon that can go in its icon
 * slot. IdentityPrimaryButton hands one remembered press effect to both its modifier and the
 * Material Button, wraps the click in a debounce, and cross-fades between a spinner and the label
 * whenever loading flips. RemoteButtonIcon fetches an image with Coil and fills its loading and
 * error states with the library's own indicator and fallback.
 */
package com.cylara.identity.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.internal.AnimatedCircularIndicator
import com.cylara.identity.ui.components.internal.LoadingIndicatorOfSize
import com.cylara.identity.ui.components.internal.identityRippleEffect
import com.cylara.identity.ui.components.internal.rememberIdentityRippleEffect
import com.cylara.identity.ui.helpers.debounce

/**
 * The color parameter only tints the custom press effect; the label and spinner take their color
 * from colors.contentColor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun IdentityPrimaryButton(
    text: String,
    iconContent: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    color: Color = IdentityTheme.colors.buttonColor.contentColor,
    enabled: Boolean = true,
    fontWeight: FontWeight = FontWeight.SemiBold,
    fontFamily: FontFamily? = null,
    loading: Boolean = false,
    border: BorderStroke? = null,
    debounceMillis: Long = 1000L,
    modifier: Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: Shape = IdentityTheme.shapes.buttonShape,
    colors: ButtonColors = IdentityTheme.colors.buttonColor,
) {
    // Remembered per color, so changing the color gives a new effect; its interactionSource is
    // what the Button emits presses into.
    val effect = rememberIdentityRippleEffect(color)

    // The default ripple is disabled; the custom effect draws the press feedback instead
    CompositionLocalProvider(
        LocalRippleConfiguration provides null
    ) {
        // Clicks are ignored while the button shows its loading state
        val debouncedAction = debounce(debounceMillis) {
            // The loading check runs inside the debounced lambda, so a tap made while the spinner
            // shows does not reach onClick.
            if (!loading) onClick()
        }

        // The same effect is both attached through the modifier and passed as interactionSource,
        // so the custom drawing reacts to this button's own press and release events.
        Button(
            onClick = debouncedAction,
            modifier = modifier.identityRippleEffect(effect),
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            interactionSource = effect.interactionSource,
            content = {
                AnimatedContent(
                    targetState = loading,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.Center,
                ) { showLoading ->
                    if (showLoading) {
                        // When loading is true the label and icon are removed, not hidden, and the
                        // spinner fades in at the center of the button.
                        AnimatedCircularIndicator(color = colors.contentColor)
                    } else {
                        // Without an icon the label is a single centered Text with no Row or
                        // spacer around it.
                        if (iconContent == null) {
                            Text(
                                text = text,
                                fontSize = 16.sp,
                                fontWeight = fontWeight,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // The Row puts the icon on the left, the label in the middle and a
                            // fixed spacer on the right.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                iconContent()
                                // weight(1f) gives the label all width left after the icon and
                                // spacer, so TextAlign.Center centers it within that span.
                                Text(
                                    text = text,
                                    modifier = Modifier.weight(1f),
                                    fontSize = 16.sp,
                                    fontWeight = fontWeight,
                                    fontFamily = fontFamily,
                                    textAlign = TextAlign.Center
                                )
                                // This offset the remote image size to keep the text centered
                                Spacer(modifier = Modifier.width(40.dp))
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Intended as iconContent for IdentityPrimaryButton; image is passed straight to Coil as the
 * model.
 */
@Composable
internal fun RemoteButtonIcon(
    image: String,
) {
    // One size drives both the image and the loading indicator, which takes the raw number, 24,
    // through size.value.
    val size = 24.dp

    // contentDescription is null, so accessibility services skip the icon; on a failed load
    // UnsupportedImage is shown with the same image string.
    SubcomposeAsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .size(size),
        loading = {
            LoadingIndicatorOfSize(size.value)
        },
        error = {
            UnsupportedImage(image)
        },
        alignment = Alignment.Center
    )
}
