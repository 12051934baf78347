/*
 * Computes the tag list for the live data built in TagDao_Impl.observeAll: each call runs the
 * stored query against the DAO's database, maps every row into a Tag and returns the list. Room
 * reruns it when the tag table changes, so the query is kept for the callable's whole life rather
 * than released after each run.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.data.room.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class TagDao_Impl$3 implements Callable<List<Tag>> {

  public TagDao_Impl$3(final TagDao_Impl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<Tag> call() {
    // The false flag asks DBUtil not to copy the cursor into memory, and no cancellation signal is
    // given.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Column positions are resolved by name once before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserPreferenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserPreferenceEnable");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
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
        // Any nonzero stored value reads as true, matching the 1 or 0 written by TagDao_Impl$1.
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
      // Only the cursor is closed here; the query stays usable for later runs.
      _cursor.close();
    }
  }

  // The query is released only once this callable is collected.
  @Override
  public final void finalize() {
    query.release();
  }

  public final TagDao_Impl dao;

  public final RoomSQLiteQuery query;
}
