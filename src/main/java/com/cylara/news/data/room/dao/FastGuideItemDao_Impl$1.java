package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.model.room.DefaultFastGuideItemModel;

/**
 * The binding order must match the column list in the SQL. A row with an existing id is replaced,
 * not duplicated.
 */
class FastGuideItemDao_Impl$1 extends EntityInsertionAdapter<DefaultFastGuideItemModel> {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `FastGuideItem` (`id`,`title`,`timeStart`,`timeEndInMillis`,`duration`,`chapterSid`,`chapterPosition`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final SupportSQLiteStatement statement, final Object value) {
        final DefaultFastGuideItemModel _tmp = (DefaultFastGuideItemModel)value;
        int _argIndex = 1;
        // Positions one to seven follow the column list. Reordering either side would store values
        // in the wrong columns.
        statement.e1(_argIndex, _tmp.id);
        _argIndex = 2;
        statement.e1(_argIndex, _tmp.title);
        _argIndex = 3;
        statement.x1(_argIndex, _tmp.timeStart);
        _argIndex = 4;
        statement.x1(_argIndex, _tmp.timeEndInMillis);
        _argIndex = 5;
        statement.x1(_argIndex, _tmp.duration);
        _argIndex = 6;
        statement.x1(_argIndex, _tmp.chapterSid);
        _argIndex = 7;
        statement.x1(_argIndex, _tmp.chapterPosition);
    }

    public FastGuideItemDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
