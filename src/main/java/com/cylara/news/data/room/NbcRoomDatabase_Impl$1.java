/*
 * Tells Room how to create, drop, open and check a five-table schema, at the schema version passed
 * to the parent delegate. createAllTables() issues the CREATE statements and records the identity
 * hash in room_master_table, while onValidateSchema() rebuilds the expected TableInfo for each
 * table and compares it with what TableInfo.read finds in the file. onOpen() hands the open
 * connection to the owning NbcRoomDatabase_Impl before notifying its callbacks. The owner also
 * supplies the callback list that the drop, create and open hooks read.
 */
package com.cylara.news.data.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class NbcRoomDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    /**
     * The database whose callback list and open-connection setup these hooks reach through its
     * package-level helpers.
     */
    public final NbcRoomDatabase_Impl owner;

    public NbcRoomDatabase_Impl$1(NbcRoomDatabase_Impl nbcRoomDatabase_Impl) {
        // 7 is the schema version given to Room, which compares it with the version stored in the
        // file to decide whether migrations run.
        super(7);
        this.owner = nbcRoomDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables.
        // RecentSearch is keyed on the text itself, so a given search text can occupy only one
        // row.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`text` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        // Location is keyed on placeId and its is* columns are INTEGER NOT NULL; the column list
        // here has to agree with map2 in onValidateSchema(), or validation fails.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`placeId` TEXT NOT NULL, `position` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `state` TEXT NOT NULL, `isNWSAlertOn` INTEGER NOT NULL, `isLightningAlertOn` INTEGER NOT NULL, `isPrecipitationAlertOn` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `canDelete` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `addedWhen` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
        // Tag.name is the only nullable column in the whole schema, matching the false NOT NULL
        // flag given for it in onValidateSchema().
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER NOT NULL, `name` TEXT, `enabled` INTEGER NOT NULL, `isUserPreferenceEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FastGuideItem` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `timeStart` INTEGER NOT NULL, `timeEndInMillis` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chapterSid` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Bookmarks` (`noid` TEXT NOT NULL, `bookmark_json` TEXT NOT NULL, PRIMARY KEY(`noid`))");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, holding the same identity hash
        // that createOpenHelper() passes to RoomOpenHelper, which compares the two when the file
        // is opened.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9aafdd6453d434a77327b3f1972844ce')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // IF EXISTS lets a partly created schema still be wiped without an error.
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `RecentSearch`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Location`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Tag`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FastGuideItem`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Bookmarks`");
        List list = this.owner.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List list = this.owner.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        NbcRoomDatabase_Impl nbcRoomDatabase_Impl = this.owner;
        // The owner stores this connection and sets up its invalidation tracker first, so the
        // callbacks below run against an owner that already holds the open database.
        nbcRoomDatabase_Impl.onDatabaseOpened(frameworkSQLiteDatabase);
        List list = this.owner.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Removes the triggers Room uses to keep FTS tables in sync, so migration steps alter
        // tables without them; this schema declares no FTS tables, so there may be none to drop.
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Each Column gives the name, declared type, NOT NULL flag and primary-key position;
        // position 1 marks the first key column and 0 a column outside the key, so RecentSearch
        // expects text as its key and addedWhen as a non-null INTEGER outside it.
        HashMap map = new HashMap(2);
        map.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, 1));
        map.put("addedWhen", new TableInfo.Column("addedWhen", "INTEGER", true, 0, null, 1));
        // The empty sets stand for no foreign keys and no indices in the expected description.
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("RecentSearch", map, hashSet, new HashSet(0));
        TableInfo tableInfoA = TableInfo.read(frameworkSQLiteDatabase, "RecentSearch");
        // The first table that differs ends validation; its message prints the expected and found
        // descriptions side by side, so a mismatch can be traced to a single column.
        if (!tableInfo.equals(tableInfoA)) {
            return new RoomOpenHelper.ValidationResult(false, "RecentSearch(com.cylara.news.data.room.model.RecentSearch).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        // The initial capacity equals the 16 columns in Location's CREATE statement.
        HashMap map2 = new HashMap(16);
        map2.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, 1));
        map2.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        map2.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        map2.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        map2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        map2.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, 1));
        map2.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        map2.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        map2.put("isNWSAlertOn", new TableInfo.Column("isNWSAlertOn", "INTEGER", true, 0, null, 1));
        map2.put("isLightningAlertOn", new TableInfo.Column("isLightningAlertOn", "INTEGER", true, 0, null, 1));
        map2.put("isPrecipitationAlertOn", new TableInfo.Column("isPrecipitationAlertOn", "INTEGER", true, 0, null, 1));
        map2.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        map2.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        map2.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", true, 0, null, 1));
        map2.put("locationType", new TableInfo.Column("locationType", "TEXT", true, 0, null, 1));
        map2.put("addedWhen", new TableInfo.Column("addedWhen", "INTEGER", true, 0, null, 1));
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("Location", map2, hashSet2, new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.read(frameworkSQLiteDatabase, "Location");
        if (!tableInfo2.equals(tableInfoA2)) {
            return new RoomOpenHelper.ValidationResult(false, "Location(com.cylara.news.model.room.Location).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
        }
        HashMap map3 = new HashMap(4);
        map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        map3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        map3.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        map3.put("isUserPreferenceEnable", new TableInfo.Column("isUserPreferenceEnable", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("Tag", map3, hashSet3, new HashSet(0));
        TableInfo tableInfoA3 = TableInfo.read(frameworkSQLiteDatabase, "Tag");
        if (!tableInfo3.equals(tableInfoA3)) {
            return new RoomOpenHelper.ValidationResult(false, "Tag(com.cylara.news.data.room.model.Tag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
        }
        HashMap map4 = new HashMap(7);
        // FastGuideItem keys on a TEXT id, unlike Tag's INTEGER id; the expected type must agree
        // with the table's for equals() to hold.
        map4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        map4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        map4.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, 1));
        map4.put("timeEndInMillis", new TableInfo.Column("timeEndInMillis", "INTEGER", true, 0, null, 1));
        map4.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        map4.put("chapterSid", new TableInfo.Column("chapterSid", "INTEGER", true, 0, null, 1));
        map4.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("FastGuideItem", map4, hashSet4, new HashSet(0));
        TableInfo tableInfoA4 = TableInfo.read(frameworkSQLiteDatabase, "FastGuideItem");
        if (!tableInfo4.equals(tableInfoA4)) {
            return new RoomOpenHelper.ValidationResult(false, "FastGuideItem(com.cylara.news.model.room.DefaultFastGuideItemModel).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoA4);
        }
        HashMap map5 = new HashMap(2);
        map5.put("noid", new TableInfo.Column("noid", "TEXT", true, 1, null, 1));
        map5.put("bookmark_json", new TableInfo.Column("bookmark_json", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("Bookmarks", map5, hashSet5, new HashSet(0));
        TableInfo tableInfoA5 = TableInfo.read(frameworkSQLiteDatabase, "Bookmarks");
        // Bookmarks is checked last, so a match here means all five tables agreed and the schema
        // is accepted.
        if (tableInfo5.equals(tableInfoA5)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "Bookmarks(com.cylara.news.data.room.model.BookmarkEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoA5);
    }
}
