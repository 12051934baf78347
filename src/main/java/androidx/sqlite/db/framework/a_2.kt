/*
 * Adapts a Kotlin function to SQLiteDatabase.CursorFactory: newCursor forwards its four arguments
 * unchanged to a and returns that function's cursor.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

/** CursorFactory that hands cursor creation over to the given function. */
class a_2(
    @JvmField val a: (SQLiteDatabase, SQLiteCursorDriver, String?, SQLiteQuery) -> Cursor
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase,
        masterQuery: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor {
        // editTable may be null and is passed through as is, while a must return a non-null
        // Cursor.
        return a(db, masterQuery, editTable, query)
    }
}
