/*
 * Draws an error message as text inside a rounded box filled with the theme's error container
 * color. The text is padded by 12 dp and colored to contrast with that fill.
 */
package com.cylara.identity.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.modifier.testTag

@Composable
public fun IdentityErrorView(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .background(
                    color = MaterialTheme.colorScheme.errorContainer,
                    shape = IdentityTheme.shapes.roundedShape,
                ),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The test tag is on the text rather than the box, so UI tests that find this node by tag
        // can check the message directly.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(12.dp)
                    .testTag(tag = "IdentityErrorView"),
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
    }
}
