package com.cylara.news.analytics.comscore

import android.content.Context

import com.comscore.Analytics
import com.comscore.streaming.StreamingAnalytics
import com.cylara.news.config.ConfigUtils
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * Builds the ComScore streaming metadata map for one clip; fields with no value are sent as the
 * "*null" placeholder.
 */
class ComScoreManager(
  val context: Context,
  val configUtils: ConfigUtils
) {

  val streamingAnalytics: StreamingAnalytics = StreamingAnalytics()

  fun buildComScoreParams(
    station: String?,
    program: String?,
    clipId: String?,
    airDate: String?,
    clipLength: Long
  ): HashMap<String, String?> {

    // Air date arrives as an ISO timestamp; ComScore expects only the day part
    val date = if (airDate.isNullOrEmpty()) {
      "*null"
    } else {
      // The Z pattern expects a numeric offset such as +0000 after the seconds.
      val sdfSource = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
      val sdfDest = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
      // Keeps only the day part; an empty or null air date, an unparseable one, or a null parse
      // result, becomes "*null".
      try {
        sdfSource.parse(airDate)?.let { sdfDest.format(it) } ?: "*null"
      } catch (e: ParseException) {
        "*null"
      }
    }

    return HashMap<String, String?>().apply {

      // RSN markets swap which of c3 and c4 carries the station and which carries the fixed
      // resource string.
      if (MarketUtils.isRsnMarket()) {
        set("c3", context.getString(R.string.comscore_c4))
        set("c4", station)
      } else {
        set("c3", station)
        set("c4", context.getString(R.string.comscore_c4))
      }

      set("c6", "*null")
      set("ns_st_ci", clipId)
      set("ns_st_cl", clipLength.toString())
      set("ns_st_st", configUtils.getAdobeId())
      set("ns_st_pu", if (MarketUtils.isTelemundo()) "Telemundo Local" else "NBC Owned Television Stations")
      set("ns_st_pr", program)
      set("ns_st_ep", "*null")
      set("ns_st_sn", "*null")
      set("ns_st_en", "*null")
      set("ns_st_ge", "Local News")
      set("ns_st_ia", "0")
      set("ns_st_ce", "0")
      set("ns_st_ddt", date)
      set("ns_st_tdt", date)
    }
  }

  /** Passes the privacy consent status (1 given, 0 refused, -1 unknown) on as the "cs_ucfr" label. */
  fun updateConsent(value: Int) {
    Analytics.getConfiguration().setPersistentLabel("cs_ucfr", if (value < 0) "" else value.toString())
  }
}
