/*
 * Supplies the content lambda for a lazy list that renders a settings menu. It registers
 * items.size rows, takes the content type from a SettingsMenuItemsDefault3 built from the items,
 * and gives each row a composable lambda holding the items, the selection callback and the
 * hideOnboarding flag.
 */
package com.cylara.identity.network

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cylara.news.ui.settings.SettingsMenuItemsDefault1
import com.cylara.news.ui.settings.SettingsMenuItemsDefault3
import com.cylara.news.ui.settings.SettingsMenuItemsDefault4

internal class HttpClientConfigurer(
    private val items: ArrayList<*>,
    private val onMenuSelected: Function1<*, *>,
    private val hideOnboarding: Boolean
) : (LazyListScope) -> Unit {
    // Adds one list row per menu item.
    override fun invoke(s: LazyListScope) {
        // A null key makes Compose key rows by index, and the fixed number identifies the
        // composable lambda to the runtime.
        s.items(
            items.size,
            null,
            SettingsMenuItemsDefault3(SettingsMenuItemsDefault1, items),
            composableLambdaInstance(
                -632812321,
                true,
                SettingsMenuItemsDefault4(items, onMenuSelected, hideOnboarding)
            )
        )
    }
}
