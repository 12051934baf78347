package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Generic over the link type so each opt-in can only refer to links of the kind passed in links.
 */
@Composable
public fun <link, opt : IOptIn<link>> ConfigOptIns(
    optIns: List<opt>,
    links: List<link>,
    getIsChecked: (opt) -> Boolean,
    onCheckedChange: (opt, Boolean) -> Unit,
    onLinkClick: (link) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {

    // With nothing to show, no list is emitted at all, so no empty space is taken.
    if (optIns.isEmpty()) return
    // The cap of 1000dp gives the lazy list a bounded height, which it needs when placed inside
    // scrolling parents; the caller's modifier is applied after it.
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
                    // Every item gets the full links list, and the first item has no top gap, so
                    // spacing falls only between items.
                    ConfigConfigOptIn(
                        links,
                        optIn,
                        getIsChecked(optIn),
                        { onCheckedChange(optIn, it) },
                        onLinkClick,
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = if (index != 0) 8.dp else 0.dp,
                            ),
                        enabled
                    )
                }
            }

        },
    )
}
