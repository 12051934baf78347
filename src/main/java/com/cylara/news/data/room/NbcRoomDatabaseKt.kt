/*
 * Runs one SQL statement and logs any exception at debug level instead of throwing, so the caller
 * carries on.
 */
@file:JvmName("NbcRoomDatabaseKt")

package com.cylara.news.data.room

import androidx.sqlite.db.SupportSQLiteDatabase

fun SupportSQLiteDatabase.executeSql(sql: String) {
    try {
        execSQL(sql)
    } catch (ex: Exception) {
        timber.log.Timber.d("===> " + ex.message)
    }
}
