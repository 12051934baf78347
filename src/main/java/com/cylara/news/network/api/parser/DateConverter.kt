/*
 * Turns JSON date strings into Date objects for Gson. Deserialization checks each string against a
 * pattern for a timestamp with a signed numeric offset. A match is parsed with the offset format;
 * any other string goes to a pattern taken from the build configuration. Both formats are built
 * lazily in the companion object, so every converter instance shares them and locks one while it
 * parses.
 */
package com.cylara.news.network.api.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.cylara.news.BuildConfig
import timber.log.Timber
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateConverter : JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * Matches strings such as 2021-03-05T14:30:00+01:00; the same string without the offset part
     * does not match and goes to the plain format.
     */
    private val offsetDateRegex =
        "[\\d]{4}-[\\d]{1,2}-[\\d]{1,2}T[\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2}[\\+\\-][\\d]{1,2}:[\\d]{1,2}".toRegex()

    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        TODO("Is this needed, you probably need to convert to string and then send")
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Date? {
        return try {
            val input = json.asString
            when {
                input.isNullOrEmpty() -> null
                // SimpleDateFormat keeps mutable state while parsing, so the shared instance is
                // locked for each parse.
                offsetDateRegex.matches(input) -> offsetDateFormat.value.let { synchronized(it) { it.parse(input) } }
                else -> plainDateFormat.value.let { synchronized(it) { it.parse(input) } }
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            try {
                // Falls back to Gson's own Date handling; if that also fails, the error is logged
                // and the field becomes null.
                context.deserialize<Date>(json, Date::class.java)
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }
        } catch (e: Throwable) {
            // Any other failure, including a ParseException from either format, is logged and
            // gives null instead of failing the whole response.
            Timber.e(e)
            null
        }
    }

    companion object {
        val offsetDateFormat = lazy {
            val alternate =
                SimpleDateFormat("yyyy-M-dd'T'HH:mm:ssXXX", Locale(BuildConfig.APP_LANGUAGE))
            alternate.timeZone = TimeZone.getTimeZone(BuildConfig.APP_TIME_ZONE)
            alternate
        }
        val plainDateFormat = lazy {
            val apiDateFormat = SimpleDateFormat(
                BuildConfig.SIMPLE_DATE_FORMAT,
                Locale(BuildConfig.APP_LANGUAGE)
            )
            apiDateFormat.timeZone = TimeZone.getTimeZone(BuildConfig.APP_TIME_ZONE)
            apiDateFormat
        }

    }
}
