// Stand-in for Airship's stored values and privacy features (com.urbanairship.android:urbanairship-core),
// which the registry does not serve: values are kept in memory for the process; every feature is
// enabled until disabled.
package com.urbanairship

class PreferenceDataStore {
    private val values = HashMap<String, Any>()

    fun put(key: String, value: Boolean) = synchronized(values) { values[key] = value }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = synchronized(values) { values[key] as? Boolean ?: defaultValue }
}

class PrivacyManager {
    private val disabled = HashSet<Feature>()

    enum class Feature { PUSH }

    fun disable(feature: Feature) = synchronized(disabled) { disabled.add(feature) }

    fun isEnabled(feature: Feature): Boolean = synchronized(disabled) { feature !in disabled }
}
