package com.cylara.news.ui.settings

import android.content.SharedPreferences
import com.cylara.news.core.SharedPreferenceStorage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether weather values show in metric units: the current setting, then each change of it. */
val SettingsViewModel.isMetric: Flow<Boolean>
    get() = callbackFlow {
        val storage = preferenceStorage as SharedPreferenceStorage
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(storage.useMetricUnits())
        }
        send(storage.useMetricUnits())
        storage.registerPreferenceListener(listener)
        awaitClose { storage.unregisterPreferenceListener(listener) }
    }.distinctUntilChanged()
