/*
 * Holds one moment as sent in JSON: a local date string, a parsed Date, and time, hour, minute,
 * second and am/pm parts kept as strings. Two instances are equal only when all seven fields
 * match, with two nulls counting as equal, and hashCode combines the same seven fields.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class Time {
    @SerializedName("local_date")
    private val localDate: String? = null

    /**
     * Unlike the other fields this one is a java.util.Date, so Gson must turn the JSON value into
     * a Date instead of keeping the text.
     */
    @SerializedName("date")
    private val date: Date? = null

    @SerializedName("time")
    private val time: String? = null

    @SerializedName("hour")
    private val hour: String? = null

    /**
     * minute and second have no getters and are read only by equals, hashCode and toString.
     */
    @SerializedName("minute")
    private val minute: String? = null

    @SerializedName("second")
    private val second: String? = null

    @SerializedName("ampm")
    private val ampm: String? = null
    fun getAmpm(): String? {
        return ampm
    }

    fun getDate(): Date? {
        return date
    }

    fun getHour(): String? {
        return hour
    }

    fun getLocalDate(): String? {
        return localDate
    }

    fun getTime(): String? {
        return time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false

        if (localDate != other.localDate) return false
        if (date != other.date) return false
        if (time != other.time) return false
        if (hour != other.hour) return false
        if (minute != other.minute) return false
        if (second != other.second) return false
        return ampm == other.ampm
    }

    /**
     * Each null field counts as 0, and the fields are folded with factor 31 in the order equals
     * checks them.
     */
    override fun hashCode(): Int {
        var result = localDate?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (hour?.hashCode() ?: 0)
        result = 31 * result + (minute?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (ampm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Time(localDate=$localDate, date=$date, time=$time, hour=$hour, minute=$minute, second=$second, ampm=$ampm)"
    }
}
