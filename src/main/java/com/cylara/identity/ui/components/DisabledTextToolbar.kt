package com.cylara.identity.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * No-op [TextToolbar]: its status is always hidden and it never shows
 * the context menu (Copy, Select All, etc.).
 */
internal object DisabledTextToolbar : TextToolbar {
    /**
     * Reports Hidden even while text is selected, because showMenu never displays anything.
     */
    override val status: TextToolbarStatus = TextToolbarStatus.Hidden

    /**
     * Ignoring every callback means copy, paste, cut and select-all never appear.
     */
    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) { /* Intentionally empty — prevents context menu. */ }

    override fun hide() { /* Intentionally empty. */ }
}
