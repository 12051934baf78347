/*
 * Observable list item for one alert card, fixed at view type 14 and the alert_card layout.
 * equals, hashCode and toString all cover the same five fields. As a result, two instances built
 * from identical values compare equal and hash alike, even though the class is not a data class.
 */
package com.cylara.news.news.ui.model

import androidx.databinding.BaseObservable
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

class AlertMessage(
    val id: String,
    val tag: String?,
    val title: String,
    val isRead: Boolean,
    val relativeTime: String?
) : BaseObservable(), ListItemModel {
    override val viewType: Int
        get() = 14

    override val layoutRes: Int
        get() = R.layout.alert_card

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertMessage) return false

        if (id != other.id) return false
        if (tag != other.tag) return false
        if (title != other.title) return false
        if (relativeTime != other.relativeTime) return false
        if (isRead != other.isRead) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null tag hashes to 0 through Kotlin's nullable hashCode extension, and so does a null
        // relativeTime below.
        result = 31 * result + tag.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + relativeTime.hashCode()
        result = 31 * result + isRead.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlertMessage(id=$id, tag=$tag, title=$title, relativeTime=$relativeTime, isRead=$isRead)"
    }
}
