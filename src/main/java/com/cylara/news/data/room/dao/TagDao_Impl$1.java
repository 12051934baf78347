/*
 * Binds one Tag to an INSERT statement so Room can write it; the four placeholders are filled in
 * column order from the entity's getters, and TagDao_Impl keeps one instance for all its inserts.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.Tag;

class TagDao_Impl$1 extends EntityInsertionAdapter<Tag> {
  @Override
  public final String createQuery() {
    // OR REPLACE makes an insert that clashes with an existing row's key replace that row instead
    // of failing.
    return "INSERT OR REPLACE INTO `Tag` (`id`,`name`,`enabled`,`isUserPreferenceEnable`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Tag entity) {
    statement.bindLong(1, entity.getTagId());
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    // Booleans are stored as integers, true as 1 and false as 0; the readers in TagDao_Impl map
    // any nonzero value back to true.
    final int _tmp = entity.getEnabled() ? 1 : 0;
    statement.bindLong(3, _tmp);
    final int _tmp_1 = entity.getUserPreferenceEnabled() ? 1 : 0;
    statement.bindLong(4, _tmp_1);
  }

  public TagDao_Impl$1(final RoomDatabase __db) {
    super(__db);
  }
}
