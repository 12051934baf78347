/*
 * Stores search history in the RecentSearch table, trims old entries when a new text is added, and
 * reads the history back newest first. insert wraps a lookup by text, an optional trim and the
 * write in one outer transaction, so the nested begin and end calls commit or roll back together.
 * findByText, the count query and getAll each acquire a pooled query and release it together with
 * the cursor.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.NbcRoomDatabase_Impl;
import com.cylara.news.data.room.model.RecentSearch;

import java.util.ArrayList;

public final class RecentSearchDao_Impl implements RecentSearchDao {
  public final NbcRoomDatabase_Impl database;

  public final EntityInsertionAdapter<RecentSearch> insertionAdapter;

  /**
   * Bound with how many of the newest rows to keep.
   */
  public final SharedSQLiteStatement deleteOldestStatement;

  public RecentSearchDao_Impl(NbcRoomDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new RecentSearchDao_Impl$1(__db);
    // The delete-by-text statement is created but never kept
    new RecentSearchDao_Impl$2(__db);
    this.deleteOldestStatement = new RecentSearchDao_Impl$3(__db);
  }

  @Override
  public void insert(final RecentSearch recentSearch) {
    database.beginTransaction();
    try {
      // A new search text trims the history to the two newest entries once it holds three or more
      if (findByText(recentSearch.getText()) == null) {
        // Counts all stored searches before anything is trimmed, and an empty cursor counts as
        // zero.
        final RoomSQLiteQuery _countStatement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RecentSearch", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _countStatement, false, null);
        final int _count;
        try {
          _count = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _countStatement.release();
        }
        // For example, entries a, b and c give a count of 3, so only the two newest survive and
        // adding d leaves three rows; a repeated text skips this branch.
        if (_count >= 3) {
          database.assertNotSuspendingTransaction();
          SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
          int _argIndex = 1;
          // The keep count is 2, so after the trim and the insert of a new text the table holds
          // three rows.
          _stmt.bindLong(_argIndex, 2);
          try {
            database.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              database.setTransactionSuccessful();
            } finally {
              database.endTransaction();
            }
          } finally {
            deleteOldestStatement.release(_stmt);
          }
        }
      }
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
        // Runs whether or not the text already existed, and the adapter's INSERT OR REPLACE
        // overwrites a conflicting row.
        insertionAdapter.insert(recentSearch);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
      // Marks the outer transaction successful; without this call the final endTransaction would
      // roll back both the trim and the insert.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the first row whose text equals the argument, or null when none matches, and insert
   * uses it to decide whether to trim.
   */
  public RecentSearch findByText(final String text) {
    final String _sql = "SELECT * FROM RecentSearch WHERE text = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, text);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAddedWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen");
      final RecentSearch _result_1;
      if(_cursor.moveToFirst()) {
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final long _tmpAddedWhen;
        _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen);
        _result_1 = new RecentSearch(_tmpText,_tmpAddedWhen);
      } else {
        _result_1 = null;
      }
      return _result_1;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored search with the newest addedWhen first, and an empty table gives an empty
   * list.
   */
  @Override
  public ArrayList<RecentSearch> getAll() {
    final String _sql = "SELECT * FROM RecentSearch ORDER BY addedWhen DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAddedWhen = CursorUtil.getColumnIndexOrThrow(_cursor, "addedWhen");
            final ArrayList<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentSearch _item;
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                final long _tmpAddedWhen;
                _tmpAddedWhen = _cursor.getLong(_cursorIndexOfAddedWhen);
                _item = new RecentSearch(_tmpText,_tmpAddedWhen);
                _result.add(_item);
            }
            return _result;
        } finally {
      _cursor.close();
            _statement.release();
    }
  }
}
