/*
 * Turns a FAST guide item into the chapter object and chapter metadata map for the media API. Both
 * are computed once in the constructor from the item's stored fields and the current clock.
 */
package com.cylara.news.analytics.adobe.pageviews

import com.adobe.marketing.mobile.Media
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.FastGuideItemModel
import java.util.concurrent.TimeUnit

// Adobe chapter object and chapter metadata built from a FAST guide item.
class ChapterMediaEvents(guideItem: FastGuideItemModel) {
    // The guide's only item type, which carries the stored chapter fields.
    private val fastGuideItemModel = guideItem as DefaultFastGuideItemModel

    // Media object for Adobe API declaration
    val chapterObject: HashMap<String, Any>
    val chapterMetadata: HashMap<String, String?> = HashMap()

    init {
        val chapterName = fastGuideItemModel.title
        // The chapter position passed to the media API and stored as chapter_pos both come from
        // dateCreated, converted to Long here.
        val chapterIndex = fastGuideItemModel.dateCreated
        val chapterLength = fastGuideItemModel.duration
        chapterObject = Media.createChapterObject(
            chapterName, chapterIndex.toLong(), chapterLength.toDouble(),
            fastGuideItemModel.timeStartInMillis.toDouble()
        )
        // Counts whole minutes since the item's start time, truncated: an item that began 150,000
        // ms ago gives 2, and a start in the future gives a negative value.
        val chapterOffset = TimeUnit.MILLISECONDS.toMinutes(
            System.currentTimeMillis() - fastGuideItemModel.timeStartInMillis
        )
        chapterMetadata["chapter_id"] = fastGuideItemModel.id
        chapterMetadata["chapter_sid"] = fastGuideItemModel.dvrId.toString()
        chapterMetadata["chapter_pos"] = fastGuideItemModel.dateCreated.toString()
        chapterMetadata["chapter_length"] = fastGuideItemModel.duration.toString()
        chapterMetadata["chapter_offset"] = chapterOffset.toString()
        chapterMetadata["chapter_name"] = fastGuideItemModel.title
    }
}
