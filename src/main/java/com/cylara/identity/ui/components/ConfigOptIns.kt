/*
 * Renders a lazy list of configured opt-in checkboxes with a capped height. ConfigOptIns walks the
 * opt-ins and asks onOptInChange for each one's checked state. It hands ConfigConfigOptIn a
 * callback that reports toggles through onOptInUpdate. ConfigConfigOptIn matches link ids clicked
 * in the label against the shared links list before calling onOptInLink.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.cylara.identity.config.OptInsConfig

/**
 * The configured opt-in checkboxes, each with the links its text can open.
 */
@Composable
public fun ConfigOptIns(
    optIns: List<OptInsConfig.OptIn>,
    links: List<OptInsConfig.Link>,
    onOptInChange: (OptInsConfig.OptIn) -> Boolean,
    onOptInUpdate: (OptInsConfig.OptIn, Boolean) -> Unit,
    onOptInLink: (OptInsConfig.Link) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier,
) {

    // With no opt-ins nothing is emitted, not even an empty list container.
    if (optIns.isEmpty()) return
    // heightIn gives the list a finite maximum height, which Compose requires for a LazyColumn
    // placed inside a vertically scrolling parent; the caller's modifier is chained after these
    // defaults.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 1000.dp)
            .then(modifier),
        content = {
            itemsIndexed(optIns) { index, optIn ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The checked value comes from calling onOptInChange during composition, so
                    // that call runs again on every recomposition of the row; the first row gets
                    // no top padding and each later row gets 8 dp, which leaves 8 dp gaps between
                    // items.
                    ConfigConfigOptIn(
                        links,
                        optIn,
                        onOptInChange(optIn),
                        { onOptInUpdate(optIn, it) },
                        onOptInLink,
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (index != 0) 8.dp else 0.dp,
                            ),
                        isEnabled
                    )
                }
            }

        },
    )
}

/** One opt-in checkbox; a link id clicked in its text opens the configured link of that id. */
@Composable
internal fun ConfigConfigOptIn(
    links: List<OptInsConfig.Link>,
    optIn: OptInsConfig.OptIn,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (OptInsConfig.Link) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    // An id with no matching link is ignored, and if several links share an id the first one in
    // the list wins; the opt-in identifier is also used as the accessibility description.
    IdentityCheckbox(
        checked = checked,
        label = AnnotatedString(optIn.text),
        onCheckedChange = onCheckedChange,
        onLinkClick = { id -> links.firstOrNull { it.identifier == id }?.let(onLinkClick) },
        enabled = enabled,
        isError = false,
        contentDescription = optIn.identifier,
        modifier = modifier,
    )
}
