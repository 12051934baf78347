/*
 * Lazy-list row that shows the Text Input heading through SectionTitle.
 */
package com.cylara.identity.ui.kitchen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SectionTextInputItem() {
    SectionTitle("Text Input")
}
