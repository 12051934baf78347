/*
 * Pairs a Tag with an Int type and has no logic.
 */
package com.cylara.news.news.notifications

import com.cylara.news.data.room.model.Tag

data class DataIndex(
    val type: Int,
    val tag: Tag
)
