/*
 * Lays out a line of footer text followed by a tertiary button that acts as an inline link. Both
 * are centered and vertically aligned, and the button wraps onto a new row when the width runs
 * out.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.modifier.testTag

@Composable
fun BasicFooterTextWithLink(text: String, linkLabel: String, testTag: String, onClick: () -> Unit, modifier: Modifier) {
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        // Each child's test tag adds a suffix to the caller's tag, so "Already have a profile"
        // yields "Already have a profile/Text" and "Already have a profile/Button".
        Text(
            text = text,
            color = IdentityTheme.colors.linkColor.color,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("$testTag/Text")
        )

        // Padding is cut to half the default horizontal and a quarter of the default vertical, so
        // the button reads as a link next to the text rather than as a full button.
        IdentityTertiaryButton(
            text = linkLabel,
            onClick = onClick,
            contentPadding = PaddingValues(
                horizontal = IdentityTertiaryButtonDefaults.HorizontalPadding / 2,
                vertical = IdentityTertiaryButtonDefaults.VerticalPadding / 4
            ),
            fontSize = 14.sp,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("$testTag/Button")
        )
    }
}
