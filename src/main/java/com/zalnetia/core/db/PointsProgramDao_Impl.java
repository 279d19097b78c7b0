/*
 * Carries out PointsProgramDao against SQLite through Room. The constructor prepares two reusable
 * statements, an upsert adapter and a table-wide DELETE. saveAll and deleteAll each open their own
 * transaction, and deleteAndInsertInTransaction wraps both in an outer one, so a failed insert
 * also undoes the delete. getAllByPeriod returns LiveData whose query runs again after any write
 * to points_program.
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

import com.zalnetia.core.db.model.PointsProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of PointsProgramDao over the points_program table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsProgramDao_Impl extends PointsProgramDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PointsProgram> __insertionAdapterOfPointsProgram;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointsProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointsProgram = new EntityInsertionAdapter<PointsProgram>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and NULL never clashes with a unique value, so
        // such an item is added as a new row; an id of 7 is written as 7 and, with OR REPLACE, can
        // replace a stored row that holds 7 as its key.
        return "INSERT OR REPLACE INTO `points_program` (`id`,`periodType`,`period`,`points`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointsProgram value) {
        stmt.bindLong(1, value.getId());
        if (value.getPeriodType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriodType());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPeriod());
        }
        stmt.bindLong(4, value.getPoints());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM points_program";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<PointsProgram> pointsProgram) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointsProgram.insert(pointsProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed here and handed back in the finally block after the
    // transaction ends, so it is returned even when the delete throws.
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
  public void deleteAndInsertInTransaction(final List<PointsProgram> pointsProgram) {
    // The outer transaction turns the nested ones in deleteAll and saveAll into one unit: if
    // saveAll throws, the outer transaction is never marked successful and the delete is rolled
    // back, leaving the old rows.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(pointsProgram);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PointsProgram>> getAllByPeriod(final String periodType) {
    final String _sql = "SELECT * FROM points_program WHERE periodType = ?";
    // The pooled query object holds one bound argument and lives as long as the LiveData, because
    // each refresh reruns the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, = never matches NULL, so a null periodType yields an empty list; the Kotlin
    // signature keeps null out for Kotlin callers.
    if (periodType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, periodType);
    }
    // The callable runs on Room's query executor while the LiveData is active, and again after
    // each write to points_program; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"points_program"}, false, new Callable<List<PointsProgram>>() {
      @Override
      public List<PointsProgram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter; a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPeriodType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final List<PointsProgram> _result = new ArrayList<PointsProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PointsProgram _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPeriodType;
            _tmpPeriodType = _cursor.getString(_cursorIndexOfPeriodType);
            final String _tmpPeriod;
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            _item = new PointsProgram(_tmpId, _tmpPeriodType, _tmpPeriod, _tmpPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query can be released only when the callable is finalized, since every refresh still
        // needs it bound.
        _statement.release();
      }
    });
  }
}
