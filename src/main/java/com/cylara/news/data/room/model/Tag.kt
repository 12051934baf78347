/*
 * Room row for a tag, keyed by tagId, holding a tag-wide enabled flag and a separate
 * userPreferenceEnabled choice. Room fills rows through the empty constructor and mutable
 * properties. Both copy helpers change only the user choice. Equality and hashing read just tagId,
 * name and enabled.
 */
package com.cylara.news.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "tag_table")
class Tag {

    var name: String? = null
    @PrimaryKey
    var tagId = 0
    var enabled = false
    var userPreferenceEnabled = false
    var label: String? = null

    @TypeConverters(TagCodeTypeConverters::class)
    @ColumnInfo(name = "tag_code")
    var code: String? = null

    constructor() {}

    /**
     * Room ignores this constructor.
     */
    @Ignore
    constructor(
        tagId: Int,
        name: String?,
        enabled: Boolean,
        userPreferenceEnabled: Boolean,
        label: String?,
        code: String?
    ) {
        this.tagId = tagId
        this.name = name
        this.enabled = enabled
        this.userPreferenceEnabled = userPreferenceEnabled
        this.label = label
        this.code = code
    }

    /** A copy of this tag with the user's own on/off choice set to [enabled]. */
    fun copyWithUserPreference(enabled: Boolean) = Tag(tagId, name, this.enabled, enabled, label, code)

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is Tag) return false

        val tag = obj

        // Tags differing only in label, code or user choice are equal, so a copyWithUserPreference
        // result equals its source.
        return if (tagId != tag.tagId) false else enabled == tag.enabled && name == tag.name
    }

    override fun hashCode(): Int {
        // Hashes the fields equals compares: for tagId 5, null name and enabled true,
        // (31*5+0)*31+1 = 4806.
        var result = tagId
        result = 31 * result + (if (name != null) name.hashCode() else 0)
        result = 31 * result + if (enabled) 1 else 0

        return result
    }

    override fun toString(): String {
        return ("Tag{"
                + "name='" + name + '\''
                + ", id='" + tagId + '\''
                + ", isUserPreferenceEnable='" + userPreferenceEnabled + '\''
                + ", enabled=" + enabled
                + '}')
    }

    companion object {
        fun copyWithUserPreference(tag: Tag, userPreference: Boolean): Tag {
            return Tag(tag.tagId, tag.name, tag.enabled, userPreference, tag.label, tag.code)
        }
    }
}
