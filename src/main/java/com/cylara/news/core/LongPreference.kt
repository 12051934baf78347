/*
 * Exposes one SharedPreferences entry as a Long delegated property, with reads and writes under a
 * single key.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.Serializable
import kotlin.reflect.KProperty

class LongPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Serializable
) : PreferenceProperty<Long>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        // A default that is not a Number makes this cast throw; toLong drops any fraction, so 2.7
        // gives 2.
        return preferences.getLong(key, (defaultValue as Number).toLong())
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        preferences.edit {
            putLong(key, value)
        }
    }
}
