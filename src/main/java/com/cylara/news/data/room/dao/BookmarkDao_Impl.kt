/*
 * Implements BookmarkDao over a Room database with one insertion adapter shared by insert and
 * insertAll, plus two DELETE statements that are compiled once and reused. Each write runs through
 * CoroutinesRoom.execute between beginTransaction and endTransaction, so a thrown error leaves the
 * table unchanged. Reads bind arguments to a RoomSQLiteQuery, map cursor columns by name, and
 * close the cursor in finally. updateAll runs the interface's default body inside withTransaction,
 * so its inner delete and insert transactions nest in one outer transaction.
 */
package com.cylara.news.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.cylara.news.data.room.NbcRoomDatabase_Impl
import com.cylara.news.data.room.model.BookmarkEntity
import com.cylara.news.network.model.bookmark.Bookmark
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

public class BookmarkDao_Impl(
  __db: NbcRoomDatabase_Impl,
) : BookmarkDao {
  val __db: NbcRoomDatabase_Impl

  /**
   * Binds an entity to the two placeholders of an INSERT OR REPLACE, so insert and insertAll share
   * one statement text and one conflict rule.
   */
  val __insertionAdapterOfBookmarkEntity:
      EntityInsertionAdapter<BookmarkEntity>

  /**
   * Reused across calls; each use pairs acquire with release in a finally, so the statement is
   * handed back even when the delete throws.
   */
  val __preparedStmtOfDeleteById: SharedSQLiteStatement

  val __preparedStmtOfDeleteAll: SharedSQLiteStatement
init {
    this.__db = __db
    this.__insertionAdapterOfBookmarkEntity = object :
        EntityInsertionAdapter<BookmarkEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Bookmarks` (`noid`,`bookmark_json`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: BookmarkEntity) {
        // Placeholder 1 is noid and 2 is bookmark_json, matching the column order in createQuery.
        statement.bindString(1, entity.noid)
        statement.bindString(2, entity.bookmarkJson)
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM Bookmarks WHERE noid = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM Bookmarks"
    }
  }

  /**
   * Passing true runs the call as a transaction; the explicit begin and end below make the write
   * all-or-nothing.
   */
  public override suspend fun insert(entity: BookmarkEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfBookmarkEntity.insert(entity)
        // endTransaction commits only if this line was reached; if insert throws, the change is
        // rolled back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun getAll(): Flow<List<BookmarkEntity>> {
    val _sql: String = "SELECT * FROM Bookmarks"
    // Takes no arguments; this one statement serves every re-query the Flow triggers, so it is
    // only released in finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Registering Bookmarks makes the Flow rerun call and emit a new list after any write to that
    // table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Bookmarks"),
        object : Callable<List<BookmarkEntity>> {
      override fun call(): List<BookmarkEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are found by name, so the mapping holds whatever column order SELECT *
          // returns; a missing column throws.
          val _columnIndexOfNoid: Int = getColumnIndexOrThrow(_cursor, "noid")
          val _columnIndexOfBookmarkJson: Int =
              getColumnIndexOrThrow(_cursor, "bookmark_json")
          // Sized to the row count so the list never grows while being filled.
          val _result: MutableList<BookmarkEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: BookmarkEntity
            val _tmpNoid: String
            _tmpNoid = _cursor.getString(_columnIndexOfNoid)
            val _tmpBookmarkJson: String
            _tmpBookmarkJson = _cursor.getString(_columnIndexOfBookmarkJson)
            _item = BookmarkEntity(_tmpNoid,_tmpBookmarkJson)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the query once the callable is garbage collected
      fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Every item goes in under one transaction, so if any row fails, none of the list is kept; an
   * empty list commits no change.
   */
  public override suspend fun insertAll(list: ArrayList<BookmarkEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfBookmarkEntity.insert(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteById(noid: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // A noid with no matching row deletes zero rows and still commits.
      _stmt.bindString(_argIndex, noid)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Removes every row in one transaction; on an empty table it changes nothing and still commits.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * Unlike getAll, this statement serves one query, so it is released in finally right after the
   * cursor closes.
   */
  public override suspend fun exists(noid: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM Bookmarks WHERE noid = ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, noid)
    // Lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean> {
      override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          // EXISTS yields one row holding 0 or 1: a stored noid gives 1, which maps to true, and
          // an unknown noid gives 0, which maps to false. The else branch covers an empty cursor.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Wraps the default delete-then-insert in withTransaction, so the whole swap commits or rolls
   * back together; a failing insert therefore leaves the old bookmarks in place.
   */
  public override suspend fun updateAll(list: List<Bookmark>) {
    __db.withTransaction {
      super@BookmarkDao_Impl.updateAll(list)
    }
  }
}
