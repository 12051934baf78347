/*
 * Lazy-list row that shows the Banners heading through SectionTitle.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SectionBannersItem() {
    SectionTitle("Banners")
}
