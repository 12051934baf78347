/*
 * Exposes one SharedPreferences entry as a Boolean delegated property, with reads and writes under
 * the same key.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class BooleanPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Boolean
) : PreferenceProperty<Boolean>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // The cast cannot fail, since the constructor only accepts a Boolean default.
        return preferences.getBoolean(key, defaultValue as Boolean)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }
}
