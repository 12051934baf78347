/*
 * Lazy-list row that shows the Loading Indicator heading through SectionTitle.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SectionLoadingIndicatorItem() {
    SectionTitle("Loading Indicator")
}
