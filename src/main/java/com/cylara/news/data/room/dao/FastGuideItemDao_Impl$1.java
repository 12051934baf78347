/*
 * Binds one DefaultFastGuideItemModel to an INSERT OR REPLACE statement for the FastGuideItem
 * table, and Room reuses the compiled statement for each entity inserted through the adapter.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

class FastGuideItemDao_Impl$1 extends EntityInsertionAdapter<DefaultFastGuideItemModel> {
    @Override
    public final String createQuery() {
        // The column order here fixes what each bind index below means, and a row that conflicts
        // on a unique key replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `FastGuideItem` (`id`,`title`,`timeStart`,`timeEndInMillis`,`duration`,`chapterSid`,`chapterPosition`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final DefaultFastGuideItemModel value) {
        final DefaultFastGuideItemModel _tmp = (DefaultFastGuideItemModel)value;
        int _argIndex = 1;
        statement.bindString(_argIndex, _tmp.getId());
        _argIndex = 2;
        statement.bindString(_argIndex, _tmp.getTitle());
        _argIndex = 3;
        // Slots 3, 6 and 7 take the start time, dvr id and date created into timeStart, chapterSid
        // and chapterPosition.
        statement.bindLong(_argIndex, _tmp.getTimeStartInMillis());
        _argIndex = 4;
        statement.bindLong(_argIndex, _tmp.getTimeEndInMillis());
        _argIndex = 5;
        statement.bindLong(_argIndex, _tmp.getDuration());
        _argIndex = 6;
        statement.bindLong(_argIndex, _tmp.getDvrId());
        _argIndex = 7;
        statement.bindLong(_argIndex, _tmp.getDateCreated());
    }

    public FastGuideItemDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
