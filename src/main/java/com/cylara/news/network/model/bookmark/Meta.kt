/*
 * Holds response metadata from JSON: a generated string, a nested Pagination and three counts. All
 * are private and visible only through equals, hashCode and toString. Pagination compares by its
 * own equals, so two Meta objects differ if any paging field differs.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class Meta {

    @SerializedName("generated")
    private var generated: String? = null

    @SerializedName("pagination")
    private var pagination: Pagination? = null

    @SerializedName("total_bookmarks")
    private var totalBookmarks: Int? = null

    @SerializedName("total_posts")
    private var totalPosts: Int? = null

    @SerializedName("total_videos")
    private var totalVideos: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Meta) return false

        if (generated != other.generated) return false
        if (pagination != other.pagination) return false
        if (totalBookmarks != other.totalBookmarks) return false
        if (totalPosts != other.totalPosts) return false
        if (totalVideos != other.totalVideos) return false

        return true
    }

    /**
     * Int? counts enter the hash as their own value, and null enters as 0. With generated and
     * pagination null and counts of 2, 1 and 1, result goes 0, 0, 2, 31*2+1 = 63, then 31*63+1 =
     * 1954.
     */
    override fun hashCode(): Int {
        var result = generated?.hashCode() ?: 0
        result = 31 * result + (pagination?.hashCode() ?: 0)
        result = 31 * result + (totalBookmarks ?: 0)
        result = 31 * result + (totalPosts ?: 0)
        result = 31 * result + (totalVideos ?: 0)
        return result
    }

    override fun toString(): String {
        return "Meta(generated=$generated, pagination=$pagination, totalBookmarks=$totalBookmarks, totalPosts=$totalPosts, totalVideos=$totalVideos)"
    }
}
