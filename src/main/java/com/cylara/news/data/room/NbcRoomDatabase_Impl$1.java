package com.cylara.news.data.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Open-helper delegate for schema version 7: creates, drops and validates the five tables.
 */
class NbcRoomDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    public final NbcRoomDatabase_Impl owner;

    public NbcRoomDatabase_Impl$1(NbcRoomDatabase_Impl nbcRoomDatabase_Impl) {
        // The schema version; changing any table below requires raising it and updating the
        // identity hash.
        super(7);
        this.owner = nbcRoomDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // IF NOT EXISTS lets creation run again without failing on existing tables.
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS `RecentSearch` (`text` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS `Location` (`placeId` TEXT NOT NULL, `position` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `state` TEXT NOT NULL, `isNWSAlertOn` INTEGER NOT NULL, `isLightningAlertOn` INTEGER NOT NULL, `isPrecipitationAlertOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS `FastGuideItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEndInMillis` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chapterSid` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS `Bookmarks` (`noid` TEXT NOT NULL, `bookmark_json` TEXT NOT NULL, PRIMARY KEY(`noid`))");
        frameworkSQLiteDatabase.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 stores the identity hash; OR REPLACE keeps a single row there.
        frameworkSQLiteDatabase.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9aafdd6453d434a77327b3f1972844ce')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Drops every table so a destructive migration can recreate them from scratch.
        frameworkSQLiteDatabase.H("DROP TABLE IF EXISTS `RecentSearch`");
        frameworkSQLiteDatabase.H("DROP TABLE IF EXISTS `Location`");
        frameworkSQLiteDatabase.H("DROP TABLE IF EXISTS `Tag`");
        frameworkSQLiteDatabase.H("DROP TABLE IF EXISTS `FastGuideItem`");
        frameworkSQLiteDatabase.H("DROP TABLE IF EXISTS `Bookmarks`");
        List list = this.owner.g;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        List list = this.owner.g;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        NbcRoomDatabase_Impl nbcRoomDatabase_Impl = this.owner;
        // The open database is stored on the owner before initialization so later queries use it.
        nbcRoomDatabase_Impl.a = frameworkSQLiteDatabase;
        this.owner.l(frameworkSQLiteDatabase);
        List list = this.owner.g;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).a(frameworkSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void e(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) throws IOException {
        // Runs before migrations start.
        DBUtil.a(frameworkSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) throws IOException {
        HashMap map = new HashMap(2);
        // Column arguments here are primary-key position then affinity flag; text is the sole key,
        // position 1.
        map.put("text", new TableInfo.Column(1, 1, "text", "TEXT", null, true));
        map.put("addedWhen", new TableInfo.Column(0, 1, "addedWhen", "INTEGER", null, true));
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("RecentSearch", map, hashSet, new HashSet(0));
        TableInfo tableInfoA = TableInfo.a(frameworkSQLiteDatabase, "RecentSearch");
        if (!tableInfo.equals(tableInfoA)) {
            return new RoomOpenHelper.ValidationResult(false, "RecentSearch(com.cylara.news.data.room.model.RecentSearch).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        HashMap map2 = new HashMap(16);
        map2.put("placeId", new TableInfo.Column(1, 1, "placeId", "TEXT", null, true));
        map2.put("position", new TableInfo.Column(0, 1, "position", "INTEGER", null, true));
        map2.put("latitude", new TableInfo.Column(0, 1, "latitude", "REAL", null, true));
        map2.put("longitude", new TableInfo.Column(0, 1, "longitude", "REAL", null, true));
        map2.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, true));
        map2.put("postalCode", new TableInfo.Column(0, 1, "postalCode", "TEXT", null, true));
        map2.put("countryCode", new TableInfo.Column(0, 1, "countryCode", "TEXT", null, true));
        map2.put("state", new TableInfo.Column(0, 1, "state", "TEXT", null, true));
        map2.put("isNWSAlertOn", new TableInfo.Column(0, 1, "isNWSAlertOn", "INTEGER", null, true));
        map2.put("isLightningAlertOn", new TableInfo.Column(0, 1, "isLightningAlertOn", "INTEGER", null, true));
        map2.put("isPrecipitationAlertOn", new TableInfo.Column(0, 1, "isPrecipitationAlertOn", "INTEGER", null, true));
        map2.put("isSelected", new TableInfo.Column(0, 1, "isSelected", "INTEGER", null, true));
        map2.put("isEnabled", new TableInfo.Column(0, 1, "isEnabled", "INTEGER", null, true));
        map2.put("canDelete", new TableInfo.Column(0, 1, "canDelete", "INTEGER", null, true));
        map2.put("locationType", new TableInfo.Column(0, 1, "locationType", "TEXT", null, true));
        map2.put("addedWhen", new TableInfo.Column(0, 1, "addedWhen", "INTEGER", null, true));
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("Location", map2, hashSet2, new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.a(frameworkSQLiteDatabase, "Location");
        if (!tableInfo2.equals(tableInfoA2)) {
            return new RoomOpenHelper.ValidationResult(false, "Location(com.cylara.news.model.room.Location).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
        }
        HashMap map3 = new HashMap(4);
        map3.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        // Tag.name alone may be null, matching its CREATE statement; changing either side breaks
        // validation.
        map3.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
        map3.put("enabled", new TableInfo.Column(0, 1, "enabled", "INTEGER", null, true));
        map3.put("isUserPreferenceEnable", new TableInfo.Column(0, 1, "isUserPreferenceEnable", "INTEGER", null, true));
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("Tag", map3, hashSet3, new HashSet(0));
        TableInfo tableInfoA3 = TableInfo.a(frameworkSQLiteDatabase, "Tag");
        if (!tableInfo3.equals(tableInfoA3)) {
            return new RoomOpenHelper.ValidationResult(false, "Tag(com.cylara.news.data.room.model.Tag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
        }
        HashMap map4 = new HashMap(7);
        map4.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
        map4.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, true));
        map4.put("timeStart", new TableInfo.Column(0, 1, "timeStart", "INTEGER", null, true));
        map4.put("timeEndInMillis", new TableInfo.Column(0, 1, "timeEndInMillis", "INTEGER", null, true));
        map4.put("duration", new TableInfo.Column(0, 1, "duration", "INTEGER", null, true));
        map4.put("chapterSid", new TableInfo.Column(0, 1, "chapterSid", "INTEGER", null, true));
        map4.put("chapterPosition", new TableInfo.Column(0, 1, "chapterPosition", "INTEGER", null, true));
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("FastGuideItem", map4, hashSet4, new HashSet(0));
        TableInfo tableInfoA4 = TableInfo.a(frameworkSQLiteDatabase, "FastGuideItem");
        if (!tableInfo4.equals(tableInfoA4)) {
            return new RoomOpenHelper.ValidationResult(false, "FastGuideItem(com.cylara.news.model.room.DefaultFastGuideItemModel).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoA4);
        }
        HashMap map5 = new HashMap(2);
        map5.put("noid", new TableInfo.Column(1, 1, "noid", "TEXT", null, true));
        map5.put("bookmark_json", new TableInfo.Column(0, 1, "bookmark_json", "TEXT", null, true));
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("Bookmarks", map5, hashSet5, new HashSet(0));
        TableInfo tableInfoA5 = TableInfo.a(frameworkSQLiteDatabase, "Bookmarks");
        // Bookmarks is checked last, so passing it means all five tables match.
        if (tableInfo5.equals(tableInfoA5)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "Bookmarks(com.cylara.news.data.room.model.BookmarkEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoA5);
    }
}
