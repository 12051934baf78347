/*
 * Implements TagDao on the tag table of an NbcRoomDatabase_Impl, using the insertion adapter from
 * TagDao_Impl$1 for writes and hand-written cursor mapping for reads. Each write runs inside its
 * own transaction, so a batch is committed or rolled back as a whole. Each blocking read acquires
 * a pooled RoomSQLiteQuery, binds its arguments, copies every row column by column into a new Tag,
 * then closes the cursor and releases the query in a finally block. observeAll instead defers the
 * query to TagDao_Impl$3 and the invalidation tracker, which rerun it when the table changes.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.data.room.NbcRoomDatabase_Impl;
import com.cylara.news.data.room.model.Tag;

import java.util.ArrayList;

public final class TagDao_Impl implements TagDao {
  /**
   * Shared database handle; TagDao_Impl$3 also reads it when observed queries run.
   */
  public final NbcRoomDatabase_Impl __db;

  /**
   * One adapter serves both insert and insertAll; its INSERT OR REPLACE statement makes a tag with
   * an existing id overwrite the stored row.
   */
  public final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  public TagDao_Impl(final NbcRoomDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new TagDao_Impl$1(__db);
    // The deletion adapter is created but not kept.
    new TagDao_Impl$2(__db);
  }

  @Override
  public void insertAll(final ArrayList tags) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each tag in the list goes through the same statement; if one throws,
      // setTransactionSuccessful is skipped and the tags already written roll back. An empty list
      // just commits an empty transaction.
      __insertionAdapterOfTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit: it commits only when marked successful and otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Tag tag) {
    // Same transaction pattern as insertAll, for a single tag.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<Tag> getAll() {
    // Every row, enabled or not, in ascending id order; getAllTags differs only by filtering on
    // enabled.
    final String _sql = "SELECT * FROM tag ORDER BY id ASC";
    // The second argument is the bind-parameter count, zero for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserPreferenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
      // Presized to the row count; an empty table gives an empty list, never null.
      final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // Nonzero means true: a stored 1 gives true and 0 gives false, matching what TagDao_Impl$1
        // writes.
        _tmpEnabled = _tmp != 0;
        final boolean _tmpUserPreferenceEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserPreferenceEnabled);
        _tmpUserPreferenceEnabled = _tmp_1 != 0;
        _item = new Tag();
        _item.setTagId(_tmpId);
        _item.setName(_tmpName);
        _item.setEnabled(_tmpEnabled);
        _item.setUserPreferenceEnabled(_tmpUserPreferenceEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every exit, including when
      // mapping throws, so acquire can hand the statement out again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tag getById(final int id) {
    final String _sql = "SELECT * FROM tag WHERE id = ? LIMIT 1";
    // One placeholder; bind positions count from 1, so the id goes to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long unchanged, e.g. 42 binds as 42L.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserPreferenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
      final Tag _result;
      // With LIMIT 1 at most one row comes back; moveToFirst returns false on an empty result,
      // which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpUserPreferenceEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserPreferenceEnabled);
        _tmpUserPreferenceEnabled = _tmp_1 != 0;
        _result = new Tag();
        _result.setTagId(_tmpId);
        _result.setName(_tmpName);
        _result.setEnabled(_tmpEnabled);
        _result.setUserPreferenceEnabled(_tmpUserPreferenceEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the tag named "weather".
  @Override
  public Tag getFirst() {
    // The name argument is a fixed constant bound below, not a value taken from the caller.
    final String _sql = "SELECT * FROM tag WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, "weather");
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserPreferenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
      final Tag _result;
      // When no row has that name, moveToFirst is false and the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpUserPreferenceEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserPreferenceEnabled);
        _tmpUserPreferenceEnabled = _tmp_1 != 0;
        _result = new Tag();
        _result.setTagId(_tmpId);
        _result.setName(_tmpName);
        _result.setEnabled(_tmpEnabled);
        _result.setUserPreferenceEnabled(_tmpUserPreferenceEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoomTrackingLiveData observeAll() {
    final String _sql = "SELECT * FROM tag ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns TagDao_Impl$3 whenever the tag table is invalidated while the live data
    // is active; false means each run is not wrapped in a transaction. From here TagDao_Impl$3
    // holds the statement and releases it itself.
    return (RoomTrackingLiveData) __db.getInvalidationTracker().createLiveData(new String[]{"tag"}, false, new TagDao_Impl$3(this, _statement));
  }

  @Override
  public ArrayList<Tag> getAllTags() {
    // Returns only rows whose enabled column equals 1, the value TagDao_Impl$1 stores for true,
    // still in ascending id order.
    final String _sql = "SELECT * FROM tag WHERE enabled = 1 ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserPreferenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
      // Empty list, not null, when no tag is enabled.
      final ArrayList<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpUserPreferenceEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserPreferenceEnabled);
        _tmpUserPreferenceEnabled = _tmp_1 != 0;
        _item = new Tag();
        _item.setTagId(_tmpId);
        _item.setName(_tmpName);
        _item.setEnabled(_tmpEnabled);
        _item.setUserPreferenceEnabled(_tmpUserPreferenceEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
