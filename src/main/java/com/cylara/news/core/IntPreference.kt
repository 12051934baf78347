/*
 * Exposes one SharedPreferences entry as an Int delegated property, with reads and writes under a
 * single key.
 */
package com.cylara.news.core

import android.content.SharedPreferences
import androidx.core.content.edit
import java.io.Serializable
import kotlin.reflect.KProperty

class IntPreference(
    preferences: Lazy<SharedPreferences>,
    key: String,
    defaultValue: Serializable
) : PreferenceProperty<Int>(preferences, key, defaultValue) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // The default must be a Number or the cast throws; toInt drops any fraction, so 3.9 gives
        // 3.
        return preferences.getInt(key, (defaultValue as Number).toInt())
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }
}
