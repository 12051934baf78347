/*
 * Reads cross-app sign-in profiles from a content provider cursor into a list, adding one
 * CrossAuthProfile for each row when all four columns in authProfileColumns are present, and then
 * closes the cursor.
 */
package com.cylara.identity.ext

import android.database.Cursor

import com.cylara.identity.crossapp.CrossAuthProfile

internal val authProfileColumns = arrayOf(
    "app_package",
    "email",
    "name",
    "auth_time"
)

internal fun Cursor?.readCrossAuthProfiles(): List<CrossAuthProfile> {
    return buildList {
        // A null cursor throws IllegalStateException with this message rather than returning an
        // empty list.
        checkNotNull(this@readCrossAuthProfiles) { "Provider may not be installed" }
        moveToFirst()
        while (!isAfterLast) {
            if (authProfileColumns.any { getColumnIndex(it) < 0 }) {
                moveToNext()
                continue
            }
            val packageNameIdx = getColumnIndex("app_package")
            val emailColumnIdx = getColumnIndex("email")
            val fnameColumnIdx = getColumnIndex("name")
            val authDatetimeIdx = getColumnIndex("auth_time")
            add(
                CrossAuthProfile(
                    authDatetime = getLong(authDatetimeIdx),
                    appPackage = getString(packageNameIdx),
                    email = getString(emailColumnIdx),
                    name = if (isNull(fnameColumnIdx)) {
                        // A null value in the name column becomes a null name instead of being
                        // read as a string.
                        null
                    } else {
                        getString(fnameColumnIdx)
                    }
                )
            )
            moveToNext()
        }
        close()
    }
}
