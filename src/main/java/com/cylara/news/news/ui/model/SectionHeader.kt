/*
 * Section header list item whose layout comes from the caller, while its view type stays 16 for
 * every instance. Value equality covers layoutId, title, uri and url.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel

class SectionHeader(
    val title: String?,
    val layoutId: Int,
    val uri: String = "",
    val url: String = "",
) : ListItemModel {
    override val viewType: Int
        get() = 16

    /**
     * Two headers with different layoutId values share view type 16 yet inflate different layouts.
     */
    override val layoutRes: Int
        get() = layoutId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeader) return false

        if (layoutId != other.layoutId) return false
        if (title != other.title) return false
        if (uri != other.uri) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layoutId.hashCode()
        // A null title hashes to 0.
        result = 31 * result + title.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionHeader(layoutId=$layoutId, title=$title, uri=$uri, url=$url)"
    }
}
