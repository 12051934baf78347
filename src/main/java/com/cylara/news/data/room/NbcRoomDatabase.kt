/*
 * Declares the app's Room database at schema version 7 with five entities and their DAOs, and
 * keeps one shared instance in the companion object. getDatabase must run first, because it stores
 * the context and builds the instance; getInstance only returns that instance or throws. The
 * registered migrations let Room step from version 1 or 2 to 3, then one version at a time up to
 * 7. Both paths into 3 call migrateTwcLocations, which creates the Location and RecentSearch
 * tables, copies up to ten TwcLocation rows into Location through toLocationValues, and moves
 * three alert toggles from shared preferences into per-location columns.
 */
package com.cylara.news.data.room

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cylara.news.data.room.dao.BookmarkDao
import com.cylara.news.data.room.dao.FastGuideItemDao
import com.cylara.news.data.room.dao.RecentSearchDao
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.dao.LocationDao
import com.cylara.news.data.room.model.BookmarkEntity
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.data.room.model.Tag
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.Location
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * exportSchema is false, so Room writes no schema file. Raising version needs a migration path
 * registered in getDatabase, because no destructive fallback is configured and Room cannot
 * otherwise open an older file.
 */
@Database(
    entities = [Location::class, DefaultFastGuideItemModel::class, RecentSearch::class, Tag::class, BookmarkEntity::class],
    version = 7,
    exportSchema = false
)
abstract class NbcRoomDatabase : RoomDatabase() {
    abstract fun getLocationDao(): LocationDao
    abstract fun getFastGuideItemDao(): FastGuideItemDao
    abstract fun getRecentSearchDao(): RecentSearchDao
    abstract fun getTagDao(): TagDao
    abstract fun getBookmarkDao(): BookmarkDao

    companion object {
        /**
         * Null until getDatabase builds it; every later call reuses it.
         */
        private var instance: NbcRoomDatabase? = null
        /**
         * Stored so migrateTwcLocations can read shared preferences while Room runs migrations;
         * each getDatabase call overwrites it.
         */
        private var appContext: Context? = null
        /**
         * Never builds the database itself, since it has no context; it throws unless getDatabase
         * has already run.
         */
        fun getInstance(): NbcRoomDatabase {
            return instance ?: throw RuntimeException("NbcRoomDatabase must be initialized with context prior to use")
        }

        fun getDatabase(context: Context): NbcRoomDatabase {
            appContext = context
            // The file name is the database_name string plus ".SQL"; the same string also names
            // the preferences file read during migration.
            val databaseName = context.getString(R.string.database_name) + ".SQL"
            // The elvis keeps the first instance, so a later call with another context returns it
            // unchanged and only replaces appContext.
            instance = instance ?: Room.databaseBuilder(context, NbcRoomDatabase::class.java, databaseName)
                    .addMigrations(migration1To3,migration2To3,migration3To4,migration4To5,migration5To6, migration6To7)
                .build()
            return instance as NbcRoomDatabase
        }

        /**
         * Path from 1 to 3: drops five old tables, then migrates locations. Each drop goes through
         * executeSql, which logs and swallows errors, so a missing table does not stop the rest;
         * the catch sees only SQLException thrown in migrateTwcLocations, which is logged rather
         * than rethrown.
         */
        private val migration1To3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.executeSql("DROP TABLE currentObservation")
                    database.executeSql("DROP TABLE day")
                    database.executeSql("DROP TABLE hour")
                    database.executeSql("DROP TABLE station")
                    database.executeSql("DROP TABLE stationCurrentObservation")
                    migrateTwcLocations(database)
                } catch (exception: SQLException) {
                    timber.log.Timber.e(exception, "Error migrating v1 to v3")
                }
            }
        }

        /**
         * Unlike the path from 1, this drops no tables and only migrates locations, logging
         * SQLException instead of rethrowing it.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    migrateTwcLocations(database)
                } catch (exception: SQLException) {
                    timber.log.Timber.e(exception, "Error migrating v2 to v3")
                }
            }
        }

        /**
         * Created on first access, which happens when getDatabase passes them to addMigrations.
         */
        private val migration3To4 by lazy { Migration3To4(3, 4) }
        private val migration4To5 by lazy { Migration4To5(4, 5) }
        private val migration5To6 by lazy { Migration5To6(5, 6) }
        private val migration6To7 by lazy { Migration6To7(6, 7) }

        /**
         * Set from shared preferences in migrateTwcLocations and read by toLocationValues, so they
         * must be loaded before the copy loop runs.
         */
        private var nwsAlertEnabled = false
        private var lightningAlertEnabled = false
        private var precipitationAlertEnabled = false

        private fun migrateTwcLocations(database: SupportSQLiteDatabase) {
            // Created with the version 3 layout; the 5-to-6 migration later adds locationType and
            // addedWhen.
            database.execSQL("CREATE TABLE IF NOT EXISTS Location(placeId TEXT NOT NULL,position INTEGER NOT NULL,latitude REAL NOT NULL,longitude REAL NOT NULL,name TEXT NOT NULL,postalCode TEXT NOT NULL,countryCode TEXT NOT NULL,state TEXT NOT NULL,isNWSAlertOn INTEGER NOT NULL,isLightningAlertOn INTEGER NOT NULL,isPrecipitationAlertOn INTEGER NOT NULL,isSelected INTEGER NOT NULL,isEnabled INTEGER NOT NULL,canDelete INTEGER NOT NULL,PRIMARY KEY(placeId))")
            database.execSQL("CREATE TABLE IF NOT EXISTS RecentSearch(addedWhen INTEGER NOT NULL,text TEXT NOT NULL,PRIMARY KEY(text))")

            // Reads the three old alert toggles, defaulting to false when absent, then deletes
            // them so they survive only in Location rows. appContext!! throws if getDatabase has
            // not run in this process.
            val sharedPref = appContext!!.getSharedPreferences(appContext!!.getString(R.string.database_name), Context.MODE_PRIVATE)
            nwsAlertEnabled = sharedPref.getBoolean("com.cylara.news.utils.AlertUtilsALERT_NWS", false)
            lightningAlertEnabled = sharedPref.getBoolean("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING", false)
            precipitationAlertEnabled = sharedPref.getBoolean("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION", false)
            with (sharedPref.edit()) {
                remove("com.cylara.news.utils.AlertUtilsALERT_NWS")
                remove("com.cylara.news.utils.AlertUtilsALERT_LIGHTNING")
                remove("com.cylara.news.utils.AlertUtilsALERT_PRECIPITATION")
                apply()
            }

            // Copies rows oldest first. count sets each row's position and caps the copy: after
            // the tenth insert count is 10 and the loop ends, so positions run 0 to 9 and any
            // newer rows are lost when the table is dropped.
            var count = 0
            database.query("SELECT * FROM TwcLocation ORDER BY addedWhen ASC")
                .use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            // With CONFLICT_REPLACE, a later row with the same placeId overwrites
                            // the earlier one but still uses up a position.
                            database.insert("Location", SQLiteDatabase.CONFLICT_REPLACE, cursor.toLocationValues(count++))
                        } while (cursor.moveToNext() && count < 10)
                    }
                }
            database.executeSql("DROP TABLE IF EXISTS TwcLocation")
            // If no copied row ends up selected, for example because the selected one had a 0.0
            // coordinate, the row 'TwcLocation 2' is selected; if that row is absent, the update
            // changes nothing.
            if (database.query("SELECT * FROM Location WHERE isSelected=1").count == 0) {
                database.execSQL("UPDATE Location SET isSelected=\'1\' WHERE placeId=\'TwcLocation 2\'")
            }
        }

        /**
         * Suppresses the lint warning that getColumnIndex can return -1; each named column is
         * expected to exist in TwcLocation.
         */
        @SuppressLint("Range")
        private fun Cursor.toLocationValues(pos: Int) = ContentValues().apply {
            // Maps the cursor's current TwcLocation row to Location column values, with pos stored
            // as position.
            val isAlertOn = getInt(getColumnIndex("isAlertOn")) == 1
            val placeId = getString(getColumnIndex("id"))
            val name = getString(getColumnIndex("locationName")) ?: ""
            val lat = getDouble(getColumnIndex("latitude"))
            val lon = getDouble(getColumnIndex("longitude"))
            val stateAbbr = getString(getColumnIndex("stateAbbr")) ?: ""
            val countryName = getString(getColumnIndex("countryName")) ?: ""
            val preferredZipCode = getString(getColumnIndex("preferredZipCode")) ?: ""
            val isSelected = getInt(getColumnIndex("isSelectedLocation")) == 1
            // Lightning and precipitation alerts carry over only for 'TwcLocation 1'; the !!
            // throws on a null id.
            val isLightningAlertOn = (placeId!! == "TwcLocation 1") && lightningAlertEnabled
            val isPrecipitationAlertOn = (placeId == "TwcLocation 1") && precipitationAlertEnabled
            // The two ids 'TwcLocation 1' and 'TwcLocation 2' become undeletable; every other id
            // can be deleted.
            val canDelete = (placeId != "TwcLocation 2") && (placeId != "TwcLocation 1")
            // Either coordinate exactly 0.0 disables the location: lat 40.7 with lon 0.0 gives
            // isEnabled false.
            val isEnabled = (lat != 0.0) && (lon != 0.0)
            put("name", name)
            put("placeId", placeId)
            put("latitude", lat)
            put("longitude", lon)
            put("postalCode", preferredZipCode)
            // Maps English and Spanish country names to two-letter codes; any other name,
            // including the empty fallback, stores an empty code.
            put("countryCode", when (countryName) {
                "Estados Unidos", "United States", "United States of America" -> "US"
                "Puerto Rico" -> "PR"
                "Canadá", "Canada" -> "CA"
                else -> ""
            })
            put("state", stateAbbr)
            // Each alert column needs both the row's own isAlertOn and the matching global flag;
            // NWS applies to any location, the other two only to 'TwcLocation 1'.
            put("isNWSAlertOn", nwsAlertEnabled && isAlertOn)
            put("isLightningAlertOn", isLightningAlertOn && isAlertOn)
            put("isPrecipitationAlertOn", isPrecipitationAlertOn && isAlertOn)
            put("position", pos)
            // A disabled location is never stored as selected, which can leave no selection and
            // trigger the fallback in migrateTwcLocations.
            put("isSelected", isSelected && isEnabled)
            put("isEnabled", isEnabled)
            put("canDelete", canDelete)
        }
    }
}
