/*
 * Backs a nullable String property with one SharedPreferences key: reads fall back to the default
 * when the key is missing or holds null, and each assignment saves through the androidx edit
 * helper.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.Lazy
import kotlin.reflect.KProperty

class StringPreference(preferences: Lazy<SharedPreferences>, key: String, defaultValue: String?) :
    PreferenceProperty<String?>(
        preferences, key, defaultValue
    ) {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return preferences.getString(key, defaultValue as String?) ?: defaultValue as String?
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        preferences.edit { putString(key, value) }
    }
}
