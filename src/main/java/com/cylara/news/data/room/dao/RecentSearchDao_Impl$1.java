package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.RecentSearch;

/**
 * The text column is the conflict key, so inserting existing text overwrites its timestamp.
 */
class RecentSearchDao_Impl$1 extends EntityInsertionAdapter<RecentSearch> {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `RecentSearch` (`text`,`addedWhen`) VALUES (?,?)";
    }

    @Override
    public final void d(final SupportSQLiteStatement statement, final Object value) {
        final RecentSearch entity = (RecentSearch) value;
        // Text binds to the first position and addedWhen to the second, matching the column list.
        statement.e1(1, entity.text);
        statement.x1(2, entity.addedWhen);
    }

    public RecentSearchDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
