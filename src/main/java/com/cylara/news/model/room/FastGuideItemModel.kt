/*
 * Guide entries for the live channel, stored in Room and parcelable. The default model works out
 * display text, time left and progress from its start and end times against the current clock, so
 * each read can give a new value.
 */
package com.cylara.news.model.room

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.Parcelize

/** One programme of the live channel's schedule, as the guide shows it. */
interface FastGuideItemModel : Parcelable {
    val title: String
    val startTimeText: String
    val remainingMillis: Long
    val progress: Float
}

@Parcelize
@Entity(tableName = "FastGuideItem")
data class DefaultFastGuideItemModel(
    @PrimaryKey val id: String,
    override val title: String,
    @ColumnInfo(name = "timeStart") val timeStartInMillis: Long,
    val timeEndInMillis: Long,
    val duration: Int,
    @ColumnInfo(name = "chapterSid") val dvrId: Long,
    @ColumnInfo(name = "chapterPosition") val dateCreated: Int,
) : FastGuideItemModel {
    override val startTimeText: String
        get() = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(timeStartInMillis))
    /**
     * Clamped to zero once the programme has ended.
     */
    override val remainingMillis: Long
        get() = (timeEndInMillis - System.currentTimeMillis()).coerceAtLeast(0L)
    override val progress: Float
        get() {
            val length = timeEndInMillis - timeStartInMillis
            // Example: start 10:00, end 11:00, now 10:15 gives 0.25. Before the start it clamps to
            // 0, after the end to 1, and a zero or negative length returns 0 without dividing.
            return if (length <= 0) 0f else ((System.currentTimeMillis() - timeStartInMillis).toFloat() / length).coerceIn(0f, 1f)
        }
}
