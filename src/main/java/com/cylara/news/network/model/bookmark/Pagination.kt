/*
 * Holds the paging fields Gson reads from JSON: a next string, a per-page size, the current page
 * and the page total. It compares, hashes and prints them field by field.
 */
package com.cylara.news.network.model.bookmark

import com.google.gson.annotations.SerializedName

class Pagination {

    @SerializedName("next")
    private var next: String? = null

    @SerializedName("per_page")
    private var perPage: Int? = null

    @SerializedName("page")
    private var page: Int? = null

    @SerializedName("total_pages")
    private var totalPages: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pagination) return false

        if (next != other.next) return false
        if (perPage != other.perPage) return false
        if (page != other.page) return false
        if (totalPages != other.totalPages) return false

        return true
    }

    /**
     * With next null and counts of 10, 2 and 5, result goes 0, 10, 31*10+2 = 312, then 31*312+5 =
     * 9677. A null count adds 0, so it hashes like a count of 0, although equals still tells the
     * two apart.
     */
    override fun hashCode(): Int {
        var result = next?.hashCode() ?: 0
        result = 31 * result + (perPage ?: 0)
        result = 31 * result + (page ?: 0)
        result = 31 * result + (totalPages ?: 0)
        return result
    }

    override fun toString(): String {
        return "Pagination(next=$next, perPage=$perPage, page=$page, totalPages=$totalPages)"
    }
}
