package com.cylara.identity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylara.identity.ui.providers.LocalStrings

@Composable
/**
 * Renders the "already have a profile" text followed by a login link
 */
fun AlreadyHaveAProfile(modifier: Modifier, onClick: () -> Unit) {
    // Strings are read from the composition local, so the text follows whatever string set the
    // nearest provider supplies.
    val commonRegistration = LocalStrings.current.commonRegistration
    BasicFooterTextWithLink(
        text = commonRegistration.alreadyHaveAProfile,
        linkLabel = commonRegistration.login,
        testTag = "Already have a profile",
        onClick = onClick,
        modifier = modifier
    )
}
