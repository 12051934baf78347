/*
 * Deletion adapter for Tag rows: each statement binds only the entity's id, so the other fields of
 * the passed Tag play no part in which row is deleted.
 */
package com.cylara.news.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylara.news.data.room.model.Tag;

class TagDao_Impl$2 extends EntityDeletionOrUpdateAdapter<Tag> {
  @Override
  public final String createQuery() {
    return "DELETE FROM `Tag` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Tag entity) {
    statement.bindLong(1, entity.getTagId());
  }

  public TagDao_Impl$2(final RoomDatabase __db) {
    super(__db);
  }
}
