package com.cylara.news.analytics.adobe.pageviews

import com.adobe.marketing.mobile.media.internal.MediaObject
import com.cylara.news.model.room.FastGuideItemModel
import java.util.concurrent.TimeUnit

// Adobe chapter object and chapter metadata built from a FAST guide item.
class ChapterMediaEvents(fastGuideItemModel: FastGuideItemModel) {

    // Media object for Adobe API declaration
    val chapterObject: HashMap<String, Any>
    val chapterMetadata: HashMap<String, String?> = HashMap()

    init {
        val chapterName = fastGuideItemModel.title
        val chapterIndex = fastGuideItemModel.chapterPosition
        val chapterLength = fastGuideItemModel.duration
        // The chapter starts at the guide item's start time and uses its duration and title.
        chapterObject = MediaObject.c(
            chapterIndex, fastGuideItemModel.timeStart,
            chapterLength, chapterName
        )
        // Whole minutes elapsed since the chapter started, rounded down. For example, 150000 ms
        // gives 2.
        val chapterOffset = TimeUnit.MILLISECONDS.toMinutes(
            System.currentTimeMillis() - fastGuideItemModel.timeStart
        )
        chapterMetadata["chapter_id"] = fastGuideItemModel.id
        // Numeric fields are converted to strings, while id and title are stored as they are and
        // may be null.
        chapterMetadata["chapter_sid"] = fastGuideItemModel.chapterSid.toString()
        chapterMetadata["chapter_pos"] = fastGuideItemModel.chapterPosition.toString()
        chapterMetadata["chapter_length"] = fastGuideItemModel.duration.toString()
        chapterMetadata["chapter_offset"] = chapterOffset.toString()
        chapterMetadata["chapter_name"] = fastGuideItemModel.title
    }
}
