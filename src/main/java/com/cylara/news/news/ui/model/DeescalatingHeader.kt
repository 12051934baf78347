/*
 * List item for a continuing coverage header, at view type 6 with the continuing_coverage_header
 * layout. Two headers match only when title, eyebrow, uri, url and the isContinuingCoverage flag
 * all agree.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

class DeescalatingHeader(
    val title: String,
    val eyebrow: String,
    val uri: String,
    val isContinuingCoverage: Boolean,
    val url: String
) : ListItemModel {
    override val viewType: Int
        get() = 6

    override val layoutRes: Int
        get() = R.layout.continuing_coverage_header

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeescalatingHeader) return false

        if (title != other.title) return false
        if (eyebrow != other.eyebrow) return false
        if (uri != other.uri) return false
        if (url != other.url) return false
        if (isContinuingCoverage != other.isContinuingCoverage) return false

        return true
    }

    /**
     * Folds the fields in the order title, eyebrow, uri, url, flag, multiplying by 31 at each
     * step. Any field added to equals must also be folded in here, so that equal headers keep
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + eyebrow.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isContinuingCoverage.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeescalatingHeader(title=$title, eyebrow=$eyebrow, uri=$uri, url=$url, isContinuingCoverage=$isContinuingCoverage)"
    }
}
