/*
 * Binds a RecentSearch's text and addedWhen time to an INSERT OR REPLACE into RecentSearch, so a
 * row that conflicts on a unique key is overwritten.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.RecentSearch;

class RecentSearchDao_Impl$1 extends EntityInsertionAdapter<RecentSearch> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RecentSearch` (`text`,`addedWhen`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final RecentSearch value) {
        final RecentSearch entity = (RecentSearch) value;
        // Index 1 is text and index 2 is addedWhen, matching the column list in the query.
        statement.bindString(1, entity.getText());
        statement.bindLong(2, entity.getAddedWhen());
    }

    public RecentSearchDao_Impl$1(RoomDatabase database) {
        super(database);
    }
}
