package com.cylara.news.weather.twcalerts

import android.content.Context
import android.os.Bundle
import com.cylara.news.old.weather.twcalerts.TwcAlertsParser
import com.veldato.nbcots.nbcphiladelphia.android.R
import timber.log.Timber

/**
 * Turns a TWC alert push (its data as extras) into the text shown to the user, by its "typ":
 * 3 lightning distance, 5 precipitation distance, 7 alert end, 8 precipitation start time.
 * Null when the location alias, the type or the fields the type needs are missing.
 */
object TwcAlertParser {
    fun parse(context: Context, extras: Bundle): String? {
        val origLocAlias = extras.getString("locAlias") ?: return null
        // Only this alias, in any letter case, is replaced by the localized current-location name.
        // Other aliases are shown as sent.
        val locAlias = if (origLocAlias.equals("TwcLocation 1", ignoreCase = true)) {
            context.getString(R.string.your_current_location)
        } else {
            origLocAlias
        }
        // An empty or missing "typ" yields null, so no notification is shown.
        val typ = extras.getString("typ", null)?.takeIf { it.isNotEmpty() } ?: return null
        // A non-numeric "typ" throws NumberFormatException; the catch logs it and
        // yields null, as it does for parser failures.
        return try {
            when (typ.toInt()) {
                // Type 3 needs a non-empty "dist"; without it the result is null and
                // the message is dropped.
                3 -> extras.getString("dist", null)?.takeIf { it.isNotEmpty() }
                    ?.let { dist -> context.getString(R.string.LG_D, dist, locAlias) }
                // Types 7, 8 and 5 are built by TwcAlertsParser. Anything it throws ends in the
                // catch below and yields null.
                7 -> TwcAlertsParser.buildAlertEndMessage(context, locAlias, extras)
                // Type 8 gets no alias, so its message does not name the location.
                8 -> TwcAlertsParser.buildPrecipitationTimeMessage(context, extras)
                5 -> TwcAlertsParser.buildPrecipitationDistanceMessage(context, locAlias, extras)
                else -> null
            }
        } catch (e: Exception) {
            Timber.e(e, "Error parsing push message")
            null
        }
    }
}
