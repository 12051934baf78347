/*
 * Implements the Room database for five tables, supplying the open helper, the invalidation
 * tracker, table wiping and one lazily created instance of each DAO. createOpenHelper() wraps the
 * schema delegate in a RoomOpenHelper and hands it to the configured factory, and that delegate
 * calls back into callbacks() and onDatabaseOpened() while the file opens. Each DAO getter creates
 * its DAO at most once, using a volatile field and the database object itself as the lock.
 */
package com.cylara.news.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cylara.news.dao.LocationDao;
import com.cylara.news.dao.LocationDao_Impl;
import com.cylara.news.data.room.dao.BookmarkDao;
import com.cylara.news.data.room.dao.BookmarkDao_Impl;
import com.cylara.news.data.room.dao.FastGuideItemDao;
import com.cylara.news.data.room.dao.FastGuideItemDao_Impl;
import com.cylara.news.data.room.dao.RecentSearchDao;
import com.cylara.news.data.room.dao.RecentSearchDao_Impl;
import com.cylara.news.data.room.dao.TagDao;
import com.cylara.news.data.room.dao.TagDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NbcRoomDatabase_Impl extends NbcRoomDatabase {
    public static final int VERSION = 0;
    /**
     * Written under the database lock but read first without it, which is why every DAO field is
     * volatile.
     */
    public volatile BookmarkDao_Impl _bookmarkDao;
    public volatile FastGuideItemDao_Impl _fastGuideItemDao;
    public volatile LocationDao_Impl _locationDao;
    public volatile RecentSearchDao_Impl _recentSearchDao;
    public volatile TagDao_Impl _tagDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so observers can watch only the
        // five named tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "RecentSearch", "Location", "Tag", "FastGuideItem", "Bookmarks");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash matches the one createAllTables() writes, and RoomOpenHelper checks it
        // against the stored row when the file is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new NbcRoomDatabase_Impl$1(this), "9aafdd6453d434a77327b3f1972844ce", "db33da569eff1b6c7bdcb19f385c25c8");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The factory from the configuration builds the real SQLite helper, with RoomOpenHelper as
        // its callback for create, upgrade and open events.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> linkedHashMap) {
        // A fresh empty list, so Room finds no auto-migrations here, and the method below asks for
        // no specs.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to the same empty list, meaning none of them needs a type converter to be
        // supplied.
        List list = Collections.EMPTY_LIST;
        HashMap map = new HashMap();
        map.put(RecentSearchDao.class, list);
        map.put(LocationDao.class, list);
        map.put(TagDao.class, list);
        map.put(FastGuideItemDao.class, list);
        map.put(BookmarkDao.class, list);
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were
        // allowed, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction; if one fails, endTransaction in the finally
            // block rolls back, because setTransactionSuccessful was never reached.
            super.beginTransaction();
            db.execSQL("DELETE FROM `RecentSearch`");
            db.execSQL("DELETE FROM `Location`");
            db.execSQL("DELETE FROM `Tag`");
            db.execSQL("DELETE FROM `FastGuideItem`");
            db.execSQL("DELETE FROM `Bookmarks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the committed deletes into the main file before VACUUM
            // shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in
            // an outer transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // The open-helper delegate is a class of its own, so it reaches these protected members here.
    final List<? extends RoomDatabase.Callback> callbacks() {
        // May be null; the delegate checks for that before iterating.
        return mCallbacks;
    }

    final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is set up on it, so both refer
        // to the same open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override // com.cylara.news.data.room.NbcRoomDatabase
    public final BookmarkDao getBookmarkDao() {
        BookmarkDao_Impl bookmarkDao_Impl;
        // Fast path: once the field is set it is returned without taking the lock, and the four
        // getters below repeat this pattern.
        if (this._bookmarkDao != null) {
            return this._bookmarkDao;
        }
        // All five getters lock on the database object, so the first creation of one DAO briefly
        // blocks the first creation of any other.
        synchronized (this) {
            if (this._bookmarkDao == null) {
                this._bookmarkDao = new BookmarkDao_Impl(this);
            }
            bookmarkDao_Impl = this._bookmarkDao;
        }
        return bookmarkDao_Impl;
    }

    @Override // com.cylara.news.data.room.NbcRoomDatabase
    public final FastGuideItemDao getFastGuideItemDao() {
        FastGuideItemDao_Impl fastGuideItemDao_Impl;
        if (this._fastGuideItemDao != null) {
            return this._fastGuideItemDao;
        }
        synchronized (this) {
            if (this._fastGuideItemDao == null) {
                this._fastGuideItemDao = new FastGuideItemDao_Impl(this);
            }
            fastGuideItemDao_Impl = this._fastGuideItemDao;
        }
        return fastGuideItemDao_Impl;
    }

    @Override // com.cylara.news.data.room.NbcRoomDatabase
    public final LocationDao getLocationDao() {
        LocationDao_Impl locationDao_Impl;
        if (this._locationDao != null) {
            return this._locationDao;
        }
        synchronized (this) {
            if (this._locationDao == null) {
                this._locationDao = new LocationDao_Impl(this);
            }
            locationDao_Impl = this._locationDao;
        }
        return locationDao_Impl;
    }

    @Override // com.cylara.news.data.room.NbcRoomDatabase
    public final RecentSearchDao getRecentSearchDao() {
        RecentSearchDao_Impl recentSearchDao_Impl;
        if (this._recentSearchDao != null) {
            return this._recentSearchDao;
        }
        synchronized (this) {
            if (this._recentSearchDao == null) {
                this._recentSearchDao = new RecentSearchDao_Impl(this);
            }
            recentSearchDao_Impl = this._recentSearchDao;
        }
        return recentSearchDao_Impl;
    }

    @Override // com.cylara.news.data.room.NbcRoomDatabase
    public final TagDao getTagDao() {
        TagDao_Impl tagDao_Impl;
        if (this._tagDao != null) {
            return this._tagDao;
        }
        synchronized (this) {
            if (this._tagDao == null) {
                this._tagDao = new TagDao_Impl(this);
            }
            tagDao_Impl = this._tagDao;
        }
        return tagDao_Impl;
    }
}
