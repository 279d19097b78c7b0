/*
 * Carries out RatingsStatisticsDao against SQLite through Room. The constructor prepares an upsert
 * adapter and a reusable table-wide DELETE. saveAll and deleteAll each run in their own
 * transaction, and deleteAndInsertInTransaction nests both inside one outer transaction, so the
 * reload is all or nothing. Both reads return LiveData that maps every row into a
 * RatingsStatistics and runs the query again after any write to ratings_statistics.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.RatingsStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of RatingsStatisticsDao over the ratings_statistics table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RatingsStatisticsDao_Impl extends RatingsStatisticsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RatingsStatistics> __insertionAdapterOfRatingsStatistics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RatingsStatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter writes with INSERT OR REPLACE, so an item that clashes with a stored key or
    // unique value takes that row's place instead of failing.
    this.__insertionAdapterOfRatingsStatistics = new EntityInsertionAdapter<RatingsStatistics>(__db) {
      @Override
      public String createQuery() {
        // storeId is bound as given, with no nullif, so an id of 0 is stored as 0 like any other
        // value.
        return "INSERT OR REPLACE INTO `ratings_statistics` (`storeId`,`storeName`,`streetAddress`,`latitude`,`longitude`,`average`,`tot2MonthRatings`,`av2MonthRating`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RatingsStatistics value) {
        // The numeric fields are bound directly; only the two text fields can be null, and they
        // become SQL NULL.
        stmt.bindLong(1, value.getStoreId());
        if (value.getStoreName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreName());
        }
        if (value.getStreetAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreetAddress());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getAverage());
        stmt.bindLong(7, value.getTot2MonthRatings());
        stmt.bindDouble(8, value.getAv2MonthRating());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ratings_statistics";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<RatingsStatistics> statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRatingsStatistics.insert(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed for this call and released in the finally block, so
    // it goes back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final List<RatingsStatistics> statistics) {
    // The nested transactions of deleteAll and saveAll join this outer one: if saveAll throws,
    // nothing is marked successful and the delete is rolled back with it.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RatingsStatistics>> loadAll() {
    final String _sql = "SELECT * FROM ratings_statistics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With no arguments the statement is bound once and reused; the LiveData reruns it after any
    // insert, replace or delete on ratings_statistics.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_statistics"}, false, new Callable<List<RatingsStatistics>>() {
      @Override
      public List<RatingsStatistics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, so the table's column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          final int _cursorIndexOfTot2MonthRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tot2MonthRatings");
          final int _cursorIndexOfAv2MonthRating = CursorUtil.getColumnIndexOrThrow(_cursor, "av2MonthRating");
          // The list is sized from the cursor's row count, and an empty table gives an empty list,
          // not null.
          final List<RatingsStatistics> _result = new ArrayList<RatingsStatistics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RatingsStatistics _item;
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAverage;
            _tmpAverage = _cursor.getDouble(_cursorIndexOfAverage);
            final int _tmpTot2MonthRatings;
            _tmpTot2MonthRatings = _cursor.getInt(_cursorIndexOfTot2MonthRatings);
            final double _tmpAv2MonthRating;
            _tmpAv2MonthRating = _cursor.getDouble(_cursorIndexOfAv2MonthRating);
            // Values are passed by position, so this call depends on the parameter order of the
            // RatingsStatistics constructor.
            _item = new RatingsStatistics(_tmpStoreId, _tmpStoreName, _tmpStreetAddress, _tmpLatitude, _tmpLongitude, _tmpAverage, _tmpTot2MonthRatings, _tmpAv2MonthRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept bound for every refresh and goes back to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RatingsStatistics>> loadBySearch(final String query) {
    // Each '%' || ? || '%' wraps the search text for a substring match, so a query of "main" finds
    // a streetAddress of "12 Main St", because SQLite's LIKE ignores case for ASCII letters.
    final String _sql = "SELECT * FROM ratings_statistics WHERE storeName LIKE '%' || ? || '%' OR streetAddress LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same text is bound twice, at indexes 1 and 2, once for each placeholder.
    int _argIndex = 1;
    // A null query makes both patterns NULL, so each LIKE yields NULL and no row is returned.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Search results are recomputed after any write to ratings_statistics, even when the write
    // does not touch a matching row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ratings_statistics"}, false, new Callable<List<RatingsStatistics>>() {
      @Override
      public List<RatingsStatistics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
          final int _cursorIndexOfTot2MonthRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tot2MonthRatings");
          final int _cursorIndexOfAv2MonthRating = CursorUtil.getColumnIndexOrThrow(_cursor, "av2MonthRating");
          // The list capacity comes from the match count; no matches give an empty list.
          final List<RatingsStatistics> _result = new ArrayList<RatingsStatistics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RatingsStatistics _item;
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAverage;
            _tmpAverage = _cursor.getDouble(_cursorIndexOfAverage);
            final int _tmpTot2MonthRatings;
            _tmpTot2MonthRatings = _cursor.getInt(_cursorIndexOfTot2MonthRatings);
            final double _tmpAv2MonthRating;
            _tmpAv2MonthRating = _cursor.getDouble(_cursorIndexOfAv2MonthRating);
            // Rows are built in the same positional order as in loadAll, so both reads depend on
            // the same constructor signature.
            _item = new RatingsStatistics(_tmpStoreId, _tmpStoreName, _tmpStreetAddress, _tmpLatitude, _tmpLongitude, _tmpAverage, _tmpTot2MonthRatings, _tmpAv2MonthRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at finalization, because each refresh of the search reruns this bound
        // query.
        _statement.release();
      }
    });
  }
}
