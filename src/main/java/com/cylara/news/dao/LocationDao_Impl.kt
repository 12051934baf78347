/*
 * Room data access for the Location table. It keeps one prepared SQL text per write and binds a
 * Location's sixteen columns in a fixed order for inserts and updates. Rows are read back by
 * column name into Location objects. Blocking reads go through queryLocations or count, while the
 * LiveData and Flow reads rerun their query whenever the Location table changes. Each write runs
 * in its own transaction, and the row whose placeId is 'TwcLocation 1' is treated as the device's
 * current location.
 */
package com.cylara.news.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase_Impl
import com.cylara.news.network.api.ApiClient
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import com.cylara.news.model.room.Location as RoomLocation

public class LocationDao_Impl(
  __db: NbcRoomDatabase_Impl,
) : LocationDao {
  val __db: NbcRoomDatabase_Impl = __db

  /**
   * On a key conflict the existing row is replaced, so insertLocation, saveLocation, upsertAll,
   * replaceAll and swapLocations overwrite it rather than fail.
   */
  val __insertionAdapterOfLocation: EntityInsertionAdapter<RoomLocation> =
      object : EntityInsertionAdapter<RoomLocation>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Location` (`placeId`,`position`,`latitude`,`longitude`,`name`,`postalCode`,`countryCode`,`state`,`isNWSAlertOn`,`isLightningAlertOn`,`isPrecipitationAlertOn`,`isSelected`,`isEnabled`,`canDelete`,`locationType`,`addedWhen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: RoomLocation) {
      bindLocation(statement, entity)
    }
  }

  /** The onboarding defaults: rows already stored (the config's default location) are kept. */
  val __insertionAdapterOfLocation_1: EntityInsertionAdapter<RoomLocation> =
      object : EntityInsertionAdapter<RoomLocation>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Location` (`placeId`,`position`,`latitude`,`longitude`,`name`,`postalCode`,`countryCode`,`state`,`isNWSAlertOn`,`isLightningAlertOn`,`isPrecipitationAlertOn`,`isSelected`,`isEnabled`,`canDelete`,`locationType`,`addedWhen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: RoomLocation) {
      bindLocation(statement, entity)
    }
  }

  val __updateAdapterOfLocation: EntityDeletionOrUpdateAdapter<RoomLocation> =
      object : EntityDeletionOrUpdateAdapter<RoomLocation>(__db) {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `Location` SET `placeId` = ?,`position` = ?,`latitude` = ?,`longitude` = ?,`name` = ?,`postalCode` = ?,`countryCode` = ?,`state` = ?,`isNWSAlertOn` = ?,`isLightningAlertOn` = ?,`isPrecipitationAlertOn` = ?,`isSelected` = ?,`isEnabled` = ?,`canDelete` = ?,`locationType` = ?,`addedWhen` = ? WHERE `placeId` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: RoomLocation) {
      bindLocation(statement, entity)
      // Placeholder 17 is the WHERE placeId; column 1 gets the same placeId, so the key itself is
      // left unchanged.
      statement.bindString(17, entity.placeId)
    }
  }

  val __deletionAdapterOfLocation: EntityDeletionOrUpdateAdapter<RoomLocation> =
      object : EntityDeletionOrUpdateAdapter<RoomLocation>(__db) {
    protected override fun createQuery(): String = "DELETE FROM `Location` WHERE `placeId` = ?"

    // Only placeId is bound, so the delete ignores every other field of the Location passed in.
    protected override fun bind(statement: SupportSQLiteStatement, entity: RoomLocation) {
      statement.bindString(1, entity.placeId)
    }
  }

  /**
   * Moves the selection to the current-location row. For rows A (selected) and 'TwcLocation 1', A
   * becomes 0 and 'TwcLocation 1' becomes 1. With no such row, no row stays selected.
   */
  val __preparedStmtOfClearOldCurrent: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE Location SET isSelected = CASE WHEN placeId = 'TwcLocation 1' THEN 1 ELSE 0 END"
  }

  val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM Location"
  }

  /**
   * Changes only the existing current-location row and marks it enabled; an UPDATE inserts
   * nothing, so with no 'TwcLocation 1' row no row is written.
   */
  val __preparedStmtOfUpdateCurrentLocation: SharedSQLiteStatement =
      object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE Location SET latitude = ?, longitude = ?, name = ?, state = ?, postalCode = ?, isEnabled = 1 WHERE placeId = 'TwcLocation 1'"
  }

  val __preparedStmtOfUpdateLocationName: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE Location SET position = ?, locationType = 'saved' WHERE placeId = ?"
  }

  val __preparedStmtOfDeleteByName: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM Location WHERE placeId = ?"
  }

  val __preparedStmtOfClearSavedLocations: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM Location WHERE locationType = 'saved'"
  }

  val __preparedStmtOfDeleteRecentLocations: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM Location WHERE locationType = 'recent'"
  }

  /**
   * Fills placeholders 1 to 16 in the column order of the INSERT and UPDATE texts; order goes to
   * the position column, and booleans are stored as 1 or 0.
   */
  private fun bindLocation(statement: SupportSQLiteStatement, entity: RoomLocation) {
    statement.bindString(1, entity.placeId)
    statement.bindLong(2, entity.order.toLong())
    statement.bindDouble(3, entity.latitude)
    statement.bindDouble(4, entity.longitude)
    statement.bindString(5, entity.name)
    statement.bindString(6, entity.postalCode)
    statement.bindString(7, entity.countryCode)
    statement.bindString(8, entity.state)
    statement.bindLong(9, if (entity.isNwsAlertOn) 1L else 0L)
    statement.bindLong(10, if (entity.isLightningAlertOn) 1L else 0L)
    statement.bindLong(11, if (entity.isPrecipitationAlertOn) 1L else 0L)
    statement.bindLong(12, if (entity.isCurrent) 1L else 0L)
    statement.bindLong(13, if (entity.isGpsEnabled) 1L else 0L)
    statement.bindLong(14, if (entity.isDeletable) 1L else 0L)
    statement.bindString(15, entity.locationType)
    statement.bindLong(16, entity.timestamp)
  }

  /**
   * Columns are found by name, so SELECT * works in any column order, and a missing column throws.
   * Each integer flag reads back true when nonzero, matching the 1 or 0 that bindLocation writes.
   */
  private fun readLocations(_cursor: Cursor): ArrayList<RoomLocation> {
    val _cursorIndexOfPlaceId: Int = getColumnIndexOrThrow(_cursor, "placeId")
    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
    val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
    val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
    val _cursorIndexOfPostalCode: Int = getColumnIndexOrThrow(_cursor, "postalCode")
    val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(_cursor, "countryCode")
    val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
    val _cursorIndexOfIsNWSAlertOn: Int = getColumnIndexOrThrow(_cursor, "isNWSAlertOn")
    val _cursorIndexOfIsLightningAlertOn: Int = getColumnIndexOrThrow(_cursor, "isLightningAlertOn")
    val _cursorIndexOfIsPrecipitationAlertOn: Int =
        getColumnIndexOrThrow(_cursor, "isPrecipitationAlertOn")
    val _cursorIndexOfIsSelected: Int = getColumnIndexOrThrow(_cursor, "isSelected")
    val _cursorIndexOfIsEnabled: Int = getColumnIndexOrThrow(_cursor, "isEnabled")
    val _cursorIndexOfCanDelete: Int = getColumnIndexOrThrow(_cursor, "canDelete")
    val _cursorIndexOfLocationType: Int = getColumnIndexOrThrow(_cursor, "locationType")
    val _cursorIndexOfAddedWhen: Int = getColumnIndexOrThrow(_cursor, "addedWhen")
    val _result: ArrayList<RoomLocation> = ArrayList(_cursor.count)
    while (_cursor.moveToNext()) {
      _result.add(RoomLocation(
          _cursor.getString(_cursorIndexOfPlaceId),
          _cursor.getInt(_cursorIndexOfPosition),
          _cursor.getDouble(_cursorIndexOfLatitude),
          _cursor.getDouble(_cursorIndexOfLongitude),
          _cursor.getString(_cursorIndexOfName),
          _cursor.getString(_cursorIndexOfPostalCode),
          _cursor.getString(_cursorIndexOfCountryCode),
          _cursor.getString(_cursorIndexOfState),
          _cursor.getInt(_cursorIndexOfIsNWSAlertOn) != 0,
          _cursor.getInt(_cursorIndexOfIsLightningAlertOn) != 0,
          _cursor.getInt(_cursorIndexOfIsPrecipitationAlertOn) != 0,
          _cursor.getInt(_cursorIndexOfIsSelected) != 0,
          _cursor.getInt(_cursorIndexOfIsEnabled) != 0,
          _cursor.getInt(_cursorIndexOfCanDelete) != 0,
          _cursor.getString(_cursorIndexOfLocationType),
          _cursor.getLong(_cursorIndexOfAddedWhen)))
    }
    return _result
  }

  /**
   * Binds each vararg as a string from index 1, so findLocationByName(x) puts x in its single
   * placeholder. The cursor and the pooled statement are released even if reading throws.
   */
  private fun queryLocations(_sql: String, vararg args: String): ArrayList<RoomLocation> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, args.size)
    args.forEachIndexed { _index, _arg -> _statement.bindString(_index + 1, _arg) }
    // Room's check that this blocking call is not made inside a suspending withTransaction block.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      return readLocations(_cursor)
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  private fun count(_sql: String): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // COUNT(*) returns one row; the 0 covers an empty cursor.
      return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * One statement serves every rerun of the query, which Room schedules each time the Location
   * table is invalidated while the LiveData is observed. The statement is released only when the
   * callable is finalized.
   */
  private fun <T> observe(_sql: String, read: (ArrayList<RoomLocation>) -> T): LiveData<T> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Created as LiveData<T?> and cast to LiveData<T>; observeCurrentLocation's T is already
    // nullable, so its null result passes through.
    @Suppress("UNCHECKED_CAST")
    return __db.invalidationTracker.createLiveData(arrayOf("Location"), false, object : Callable<T?> {
      override fun call(): T? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return read(readLocations(_cursor))
        } finally {
          _cursor.close()
        }
      }

      fun finalize() {
        _statement.release()
      }
    }) as LiveData<T>
  }

  /**
   * Same as observe, but the Flow reruns the query on each table change for as long as it is
   * collected.
   */
  private fun <T> flow(_sql: String, read: (ArrayList<RoomLocation>) -> T): Flow<T> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Location"), object : Callable<T> {
      override fun call(): T {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return read(readLocations(_cursor))
        } finally {
          _cursor.close()
        }
      }

      fun finalize() {
        _statement.release()
      }
    })
  }

  private fun execute(_stmtHolder: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit = {}) {
    __db.assertNotSuspendingTransaction()
    // The shared statement is taken before the transaction and returned in the outer finally, so
    // it goes back to the holder even if the update throws; bind defaults to binding nothing.
    val _stmt: SupportSQLiteStatement = _stmtHolder.acquire()
    bind(_stmt)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        // Without this call, endTransaction rolls the update back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      _stmtHolder.release(_stmt)
    }
  }

  private fun inTransaction(body: () -> Unit) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If body throws, setTransactionSuccessful is skipped, and endTransaction rolls back
      // everything body wrote.
      body()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clearOldCurrent(): Unit = execute(__preparedStmtOfClearOldCurrent)

  public override suspend fun updateCurrentLocationFromBackground(
    location: android.location.Location,
    configUtils: ConfigUtils,
    apiClient: ApiClient,
    saveLocation: Boolean,
  ): RoomLocation? = __db.withTransaction {
    // Runs the LocationDao default body inside one suspending transaction, so its writes commit
    // together or are all rolled back.
    super.updateCurrentLocationFromBackground(location, configUtils, apiClient, saveLocation)
  }

  public override fun clearDatabase(): Unit = execute(__preparedStmtOfDeleteAll)

  public override fun getSavedLocationsCount(): Int =
      count("SELECT COUNT(*) FROM Location WHERE locationType = 'saved'")

  public override fun observeLocations(): LiveData<List<RoomLocation>> =
      observe("SELECT * FROM Location ORDER BY position ASC") { it }

  /**
   * True only when the current-location row exists and is enabled; that row with isEnabled 0 gives
   * false.
   */
  public override fun hasCurrentLocation(): Boolean =
      count("SELECT COUNT(*) FROM Location WHERE placeId = 'TwcLocation 1' AND isEnabled = 1") > 0

  public override fun updateCurrentLocation(
    latitude: Double,
    longitude: Double,
    city: String,
    state: String,
    prefZipCode: String,
    isTemperatureAlertOn: Boolean,
  ): Unit = execute(__preparedStmtOfUpdateCurrentLocation) { _stmt ->
    _stmt.bindDouble(1, latitude)
    _stmt.bindDouble(2, longitude)
    _stmt.bindString(3, city)
    _stmt.bindString(4, state)
    _stmt.bindString(5, prefZipCode)
  }

  public override fun countAll(): Int = count("SELECT COUNT(*) FROM Location")

  public override fun updateLocationName(id: Int, name: String): Unit =
      execute(__preparedStmtOfUpdateLocationName) { _stmt ->
    _stmt.bindLong(1, id.toLong())
    _stmt.bindString(2, name)
  }

  public override fun insertLocation(location: RoomLocation): Unit =
      inTransaction { __insertionAdapterOfLocation.insert(location) }

  /**
   * Returns both saved and recent rows, whereas getSavedLocationsCount and observeSavedLocations
   * cover 'saved' only.
   */
  public override fun getSavedLocations(): ArrayList<RoomLocation> =
      queryLocations("SELECT * FROM Location WHERE locationType IN ('saved', 'recent') ORDER BY position ASC")

  /**
   * Uses the IGNORE adapter, so a row whose key already exists is skipped, unlike upsertAll below,
   * which replaces it.
   */
  public override fun insertAll(locations: ArrayList<RoomLocation>): Unit =
      inTransaction { __insertionAdapterOfLocation_1.insert(locations) }

  public override fun updateLocation(location: RoomLocation): Unit =
      inTransaction { __updateAdapterOfLocation.handle(location) }

  public override fun observeSavedLocations(): LiveData<List<RoomLocation>> =
      observe("SELECT * FROM Location WHERE locationType = 'saved' ORDER BY position ASC") { it }

  public override fun flowLocations(): Flow<List<RoomLocation>> =
      flow("SELECT * FROM Location ORDER BY position ASC") { it }

  public override fun getAllLocations(): ArrayList<RoomLocation> =
      queryLocations("SELECT * FROM Location ORDER BY position ASC")

  /**
   * Matches the argument against placeId, not the name column, and returns null when no row
   * matches.
   */
  public override fun findLocationByName(name: String): RoomLocation? =
      queryLocations("SELECT * FROM Location WHERE placeId = ? LIMIT 1", name).firstOrNull()

  /**
   * Emits null while no row is selected, as after clearOldCurrent when no current-location row
   * exists.
   */
  public override fun observeCurrentLocation(): LiveData<RoomLocation?> =
      observe("SELECT * FROM Location WHERE isSelected = 1 LIMIT 1") { it.firstOrNull() }

  /**
   * Every row except 'recent' ones, so saved rows and any other type.
   */
  public override fun observeFavorites(): LiveData<List<RoomLocation>> =
      observe("SELECT * FROM Location WHERE locationType != 'recent' ORDER BY position ASC") { it }

  public override fun upsertAll(locations: ArrayList<RoomLocation>): Unit =
      inTransaction { __insertionAdapterOfLocation.insert(locations) }

  /**
   * The same REPLACE insert as upsertAll; stored rows missing from the list are left in place, not
   * removed.
   */
  public override fun replaceAll(locations: List<RoomLocation>): Unit =
      inTransaction { __insertionAdapterOfLocation.insert(locations) }

  /**
   * Inserts and then deletes inside one transaction, so a failure keeps neither change. The delete
   * matches selectedLocation by placeId only, and a null selectedLocation makes this a plain
   * insert.
   */
  public override fun swapLocations(location: RoomLocation, selectedLocation: RoomLocation?): Unit =
      inTransaction {
    __insertionAdapterOfLocation.insert(location)
    if (selectedLocation != null) __deletionAdapterOfLocation.handle(selectedLocation)
  }

  /**
   * LIMIT 1 has no ORDER BY, so if several rows are selected, SQLite picks which one returns.
   */
  public override fun getCurrentLocation(): RoomLocation? =
      queryLocations("SELECT * FROM Location WHERE isSelected = 1 LIMIT 1").firstOrNull()

  public override fun flowCurrentLocation(): Flow<RoomLocation?> =
      flow("SELECT * FROM Location WHERE isSelected = 1 LIMIT 1") { it.firstOrNull() }

  public override fun deleteLocation(location: RoomLocation): Unit =
      inTransaction { __deletionAdapterOfLocation.handle(location) }

  /**
   * Like findLocationByName, this matches the argument against placeId.
   */
  public override fun deleteByName(name: String): Unit =
      execute(__preparedStmtOfDeleteByName) { _stmt -> _stmt.bindString(1, name) }

  public override fun saveLocation(location: RoomLocation): Unit =
      inTransaction { __insertionAdapterOfLocation.insert(location) }

  /**
   * Removes 'saved' rows only; 'recent' rows stay until deleteRecentLocations.
   */
  public override fun clearSavedLocations(): Unit = execute(__preparedStmtOfClearSavedLocations)

  public override fun deleteRecentLocations(): Unit = execute(__preparedStmtOfDeleteRecentLocations)
}
