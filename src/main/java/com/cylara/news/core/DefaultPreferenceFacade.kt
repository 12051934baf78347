package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences

/** The facade strings come from the dependency the storage was built with. */
class DefaultPreferenceFacade(private val dependency: Lazy<*>) {
    /**
     * Reading value builds the dependency on the first call, so that call may be costly.
     */
    fun getPrimaryFacadeString(): String = dependency.value.toString()
    fun getSecondaryFacadeString(): String = dependency.javaClass.simpleName
}

/** The app's default preferences file. */
fun Context.getSharedPrefForDefaultAppWidgetProvider(): SharedPreferences =
    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
