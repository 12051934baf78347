/*
 * Draws a full-screen grey retry screen: the whole centered block of refresh icon and "retry"
 * label reacts to a tap by calling onRetry. A back header is drawn on top only when
 * showLocationDialog is true. Its close action forwards to onDismiss. The caller holds all the
 * state and passes it in as parameters.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.locations.BackHeader
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * showRetry is used only to set the header's expanded flag. onDismiss may be null.
 */
@Composable
fun RetryScreen(
    showRetry: Boolean,
    showLocationDialog: Boolean,
    onDismiss: (() -> Unit)?,
    onRetry: ()->Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.greyscale002), shape = RectangleShape),
    ) {
        // When this flag is false no header is drawn, so onDismiss cannot be reached from this
        // screen.
        if (showLocationDialog) {
            BackHeader(
                isDark = true,
                isExpanded = showRetry,
                onClose = {
                    onDismiss?.invoke()
                }
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Remembered so the same interaction source survives recomposition; paired with
            // indication = null below, the tap shows no ripple.
            val source = remember { MutableInteractionSource() }
            // The clickable sits on the Column, so the icon, the spacer and the label all trigger
            // onRetry.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { onRetry.invoke() })
            ) {
                // The empty content description leaves the text label below as the only wording
                // for this action.
                Image(
                    painterResource(id = R.drawable.ic_refresh),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(15.dp))
                SecondaryLabelText(
                    text = stringResource(id = R.string.retry),
                    color = colorResource(id = R.color.iconColorLink)
                )
            }
        }
    }
}
