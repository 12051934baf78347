/*
 * These helpers find the TextView a Toolbar uses for its title or subtitle by matching text among
 * its direct children.
 */
package com.cylara.news.core.utils

import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

object ToolbarUtils {

    fun findTitleView(toolbar: Toolbar): TextView? {
        return findTextView(toolbar, toolbar.title)
    }

    fun findSubtitleView(toolbar: Toolbar): TextView? {
        return findTextView(toolbar, toolbar.subtitle)
    }

    /**
     * Returns the first direct TextView child whose text equals the given text, or null. Nested
     * views are not searched, and when two children show the same text the earlier one is
     * returned.
     */
    fun findTextView(toolbar: Toolbar, text: CharSequence?): TextView? {
        return toolbar.children
            .filterIsInstance<TextView>()
            .firstOrNull {
                TextUtils.equals(it.text, text)
            }
    }
}
