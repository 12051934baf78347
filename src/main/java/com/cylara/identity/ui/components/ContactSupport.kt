/*
 * Shows the localized contact-support prefix and link text as a footer, passes a fixed "Contact
 * Support" string, and forwards taps to onClick.
 */
package com.cylara.identity.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylara.identity.ui.providers.LocalStrings

@Composable
public fun ContactSupport(
    modifier: Modifier,
    onClick: () -> Unit
) {
    with(LocalStrings.current.common) {
        BasicFooterTextWithLink(
            contactSupportPrefix,
            contactSupportLink,
            "Contact Support",
            onClick,
            modifier
        )
    }
}
