package com.cylara.news.core

import android.content.SharedPreferences
import java.io.Serializable
import kotlin.properties.ReadWriteProperty

// Base for delegated properties backed by a SharedPreferences entry.
abstract class PreferenceProperty<T>(
    preferences: Lazy<SharedPreferences>,
    val key: String,
    val defaultValue: Serializable?
) : ReadWriteProperty<Any, T> {

    /**
     * The Lazy is resolved here, so SharedPreferences load as soon as the delegate is constructed,
     * not on first read.
     */
    val preferences = preferences.value
}
