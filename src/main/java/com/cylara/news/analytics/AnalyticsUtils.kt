package com.cylara.news.analytics

import com.cylara.news.analytics.adobe.VisitTime
import com.cylara.news.extension.stringOrEmpty
import com.cylara.news.network.model.Byline
import com.cylara.news.network.model.Post
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AnalyticsUtils {

    val defaultLocale: Locale = Locale.US

    /**
     * Uses the syndicate id if there is one, else the network object id.
     *
     * @return String sponsor
     */
    fun sponsor(post: Post): String =
        when {
            // A non-empty syndicate id wins over the network object id; an empty one falls
            // through.
            !post.syndicateID.isNullOrEmpty() -> post.syndicateID ?: ""
            else -> post.networkObjectID.stringOrEmpty()
        }

    /** The content id of a post, the same id [sponsor] gives; null for no post. */
    fun postSponsor(post: Post?): String? = post?.let(::sponsor)

    fun byLine(byline: Byline): String = byline.displayName.stringOrEmpty()

    fun sponsorOrDefault(sponsor: String?): String =
        when {
            // Null and empty both map to the fixed "page not sponsored" label.
            !sponsor.isNullOrEmpty() -> sponsor
            else ->"page not sponsored"
        }

    fun currentHalfHour(): String {
        // US locale keeps the AM/PM marker in English whatever the device locale.
        val format = SimpleDateFormat("h:mm a", defaultLocale)
        val cal = Calendar.getInstance()
        cal.time=  Date()
        val minute = cal.get(Calendar.MINUTE)
        // Rounds down to the half hour, e.g. 3:47 PM gives "3:30 PM" and 3:12 PM gives "3:00 PM".
        cal.set(Calendar.MINUTE, if (minute < 30) 0 else 30)
        cal.set(Calendar.SECOND, 0)
        return format.format(Date(cal.timeInMillis))
    }

    /**
     * Maps the days since the last visit (negative for none) to a [VisitTime].
     */
    fun visitTimeFor(timeDiff: Long) =
        when {
            // Zero counts as less than a day; 6 is under seven days, 29 is "more than 7", 30 and
            // above "more than 30".
            timeDiff < 0 -> VisitTime.FIRST_VISIT
            timeDiff == 0L -> VisitTime.LESS_THAN_1_DAY
            timeDiff < 7 -> VisitTime.LESS_THAN_7_DAYS
            timeDiff < 30 -> VisitTime.MORE_THAN_7_DAYS
            else -> VisitTime.MORE_THAN_30_DAYS
        }
}
