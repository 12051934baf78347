/*
 * Implements the fast guide DAO over the FastGuideItem table: items are written in bulk, pruned
 * once their end time passes, and read either as the next single item or as a live flow. Every
 * write goes through the database's transaction methods, so calls made inside insertAll nest in
 * its suspending transaction and commit with it. Shared statements are acquired and released
 * around each run so Room can reuse them.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.NbcRoomDatabase_Impl;
import com.cylara.news.model.room.DefaultFastGuideItemModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class FastGuideItemDao_Impl implements FastGuideItemDao {
  public final NbcRoomDatabase_Impl database;

  public final EntityInsertionAdapter<DefaultFastGuideItemModel> insertionAdapter;

  /**
   * Bound with a cutoff time, this statement removes rows that end before it.
   */
  public final SharedSQLiteStatement deleteOlderStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public FastGuideItemDao_Impl(NbcRoomDatabase_Impl __db) {
    this.database = __db;
    this.insertionAdapter = new FastGuideItemDao_Impl$1(__db);
    this.deleteOlderStatement = new FastGuideItemDao_Impl$2(__db);
    // The delete-by-id statement is created but never kept
    new FastGuideItemDao_Impl$3(__db);
    this.deleteAllStatement = new FastGuideItemDao_Impl$4(__db);
  }

  /**
   * Writes the whole list and then prunes items whose end time has already passed, all inside one
   * suspending transaction. The list's elements must be DefaultFastGuideItemModel, or the
   * adapter's bind fails with a cast error.
   */
  @Override
  public Object insertAll(final ArrayList fastGuideItems, Continuation continuation) {
    // The body of the merged lambda app.dispatch.LambdaDispatcher case 16, which is not in the build yet.
    Function1<Continuation<? super Unit>, Object> block = cont -> {
      database.assertNotSuspendingTransaction();
      // These begin and end calls nest inside the outer transaction, so the inserts commit only if
      // the whole block completes.
      database.beginTransaction();
      try {
        insertionAdapter.insert((Iterable<DefaultFastGuideItemModel>) fastGuideItems);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
      // Pruning uses the current clock: with a clock of 1,000,000, an item ending at 999,999 is
      // deleted while one ending at 1,000,000 stays.
      countById(System.currentTimeMillis());
      return Unit.INSTANCE;
    };
    return RoomDatabaseKt.withTransaction(database, block, continuation);
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement needs no bind, and the release in the finally block returns it to the shared
    // pool even if the delete fails.
    SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      }
      finally {
        database.endTransaction();
      }
    }
    finally {
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Deletes rows whose timeEndInMillis is below the argument and returns how many were removed, as
   * reported by executeUpdateDelete.
   */
  @Override
  public int countById(long timeEndInMillis) {
    database.assertNotSuspendingTransaction();
    SharedSQLiteStatement __stmt = this.deleteOlderStatement;
    SupportSQLiteStatement _stmt = __stmt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeEndInMillis);
    int _result;
    try {
      database.beginTransaction();
      try {
        _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // The release runs even when the delete throws, which returns the shared statement for
      // reuse.
      __stmt.release(_stmt);
    }
    return _result;
  }

  /**
   * Emits, and emits again after changes to FastGuideItem, the items that have not ended by the
   * given time, earliest start first.
   */
  @Override
  public Flow<List<DefaultFastGuideItemModel>> observeById(long timeEndInMillis) {
    final String _sql = "SELECT * FROM FastGuideItem where timeEndInMillis >= ? ORDER BY timeStart ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeEndInMillis);
    // The statement is handed to the callable, which releases it on finalization rather than here,
    // because the flow runs it again.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"FastGuideItem"}, new FastGuideItemDao_Impl$5(this, _statement));
  }

  /**
   * Returns the unfinished item with the earliest start, or null when none qualifies. For example,
   * with items (start 10, end 20) and (start 30, end 40) and an argument of 25, the second item is
   * returned.
   */
  @Override
  public DefaultFastGuideItemModel getById(long timeEndInMillis) {
        final String _sql = "SELECT * FROM FastGuideItem WHERE timeEndInMillis >= ? ORDER BY timeStart ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
            _statement.bindLong(_argIndex, timeEndInMillis);
            database.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
                final int _cursorIndexOfTimeEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndInMillis");
                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                final int _cursorIndexOfChapterSid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSid");
                final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
                final DefaultFastGuideItemModel _result;
                if(_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final long _tmpTimeStart;
                    _tmpTimeStart = _cursor.getLong(_cursorIndexOfTimeStart);
                    final long _tmpTimeEndInMillis;
                    _tmpTimeEndInMillis = _cursor.getLong(_cursorIndexOfTimeEndInMillis);
                    final int _tmpDuration;
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                    final long _tmpChapterSid;
                    _tmpChapterSid = _cursor.getLong(_cursorIndexOfChapterSid);
                    final int _tmpChapterPosition;
                    _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                    _result = new DefaultFastGuideItemModel(_tmpId,_tmpTitle,_tmpTimeStart,_tmpTimeEndInMillis,_tmpDuration,_tmpChapterSid,_tmpChapterPosition);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                // Both the cursor and the pooled query are released on every path, including when
                // a column lookup throws.
                _statement.release();
            }
  }
}
