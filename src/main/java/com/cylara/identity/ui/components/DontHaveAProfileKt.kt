/*
 * Renders a footer sentence with a link through BasicFooterTextWithLink, taking both texts from
 * LocalStrings' commonAuthentication strings; tapping the link calls onClick.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylara.identity.ui.providers.LocalStrings

@Composable
internal fun DontHaveAProfile(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val strings = LocalStrings.current.commonAuthentication
    BasicFooterTextWithLink(
        modifier = modifier,
        text = strings.dontHaveAProfile,
        linkLabel = strings.createProfile,
        testTag = "Don't have a profile",
        onClick = onClick,
    )
}
