/*
 * Implements the store id DAO on top of Room. Writes go through a reusable insert adapter and a
 * shared delete statement, and each runs in its own transaction. deleteAndInsertInTransaction
 * opens an outer transaction around the base class's deleteAll and saveStoreId, so both commit or
 * fail together. Reads turn each cursor row into a StoreId, either as LiveData that re-queries
 * whenever store_ids changes or as a Single that queries once per subscription.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.StoreId;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of StoreIdDao over the store_ids table, which holds at most one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreIdDao_Impl extends StoreIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoreId> __insertionAdapterOfStoreId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StoreIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO; INSERT OR REPLACE means saving an id that already exists overwrites that
    // row instead of failing.
    this.__insertionAdapterOfStoreId = new EntityInsertionAdapter<StoreId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `store_ids` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreId value) {
        // Index 1 is the insert's only placeholder, since the id is the whole row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared so the compiled DELETE is reused; every acquire must be paired with a release, as
    // deleteAll does in its finally block.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM store_ids";
        return _query;
      }
    };
  }

  @Override
  public void saveStoreId(final StoreId storeId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreId.insert(storeId);
      // Without this mark, endTransaction rolls the insert back, as it does when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction has ended, so it is not reused
      // while still in use here.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final StoreId storeId) {
    // Opening the transaction here puts the base method's delete and insert in one unit: their own
    // begin and end calls nest inside it, so a failure in either rolls both back.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(storeId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<StoreId>> loadAll() {
    final String _sql = "SELECT * FROM store_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run inside a transaction; the callable runs again whenever
    // store_ids is invalidated, for example after saveStoreId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"store_ids"}, false, new Callable<List<StoreId>>() {
      @Override
      public List<StoreId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized by the row count; an empty table yields an empty list, never null.
          final List<StoreId> _result = new ArrayList<StoreId>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreId _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StoreId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, because the LiveData
      // may run it again at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<StoreId>> loadAllRx() {
    final String _sql = "SELECT * FROM store_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription and does not follow later changes to the table.
    return RxRoom.createSingle(new Callable<List<StoreId>>() {
      @Override
      public List<StoreId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<StoreId> _result = new ArrayList<StoreId>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreId _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StoreId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
