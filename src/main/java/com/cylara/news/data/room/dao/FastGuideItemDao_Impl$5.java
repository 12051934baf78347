/*
 * Runs the bound FastGuideItem query on the DAO's database and turns each cursor row into a
 * DefaultFastGuideItemModel, in the cursor's order. Room's coroutine flow calls call() again each
 * time the table changes. For that reason the query stays bound across calls and is released only
 * when this object is finalized.
 */
package com.cylara.news.data.room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class FastGuideItemDao_Impl$5 implements Callable<java.util.List<DefaultFastGuideItemModel>> {
    public final FastGuideItemDao_Impl dao;
    /**
     * This callable owns the query, so the caller must not release it while the flow can still run
     * it.
     */
    public final RoomSQLiteQuery query;

    public FastGuideItemDao_Impl$5(FastGuideItemDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final java.util.List<DefaultFastGuideItemModel> call() {
        // The query uses no cursor copy and no cancellation signal, and the finally block closes
        // the cursor even when mapping throws.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Column indexes are looked up by name once per run, so a missing column throws before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
            final int _cursorIndexOfTimeEndInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEndInMillis");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfChapterSid = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSid");
            final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            // The list is sized from the row count, and an empty result yields an empty list,
            // never null.
            final java.util.List<DefaultFastGuideItemModel> _result = new ArrayList<DefaultFastGuideItemModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DefaultFastGuideItemModel _item;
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
                // Constructor arguments follow the column order id, title, timeStart,
                // timeEndInMillis, duration, chapterSid, chapterPosition.
                _item = new DefaultFastGuideItemModel(_tmpId,_tmpTitle,_tmpTimeStart,_tmpTimeEndInMillis,_tmpDuration,_tmpChapterSid,_tmpChapterPosition);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
