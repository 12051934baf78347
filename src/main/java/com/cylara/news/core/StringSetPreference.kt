/*
 * Backs a Set<String> property with one SharedPreferences key via getStringSet and putStringSet; a
 * missing key yields the default set, and each assignment is saved at once through the androidx
 * edit helper.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.Lazy
import kotlin.reflect.KProperty

class StringSetPreference     /** Construct a new preference  */
    (preferences: Lazy<SharedPreferences>, key: String, defaultValue: HashSet<String>) :
    PreferenceProperty<Set<String>>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> {
        @Suppress("UNCHECKED_CAST")
        return preferences.getStringSet(key, defaultValue as Set<String>) ?: defaultValue as Set<String>
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        preferences.edit { putStringSet(key, value) }
    }
}
