/*
 * Implements PointsIssuesDao on the given RoomDatabase. saveAll and deleteAll each open their own
 * transaction. deleteAndInsertInTransaction wraps the inherited delete-then-save in an outer
 * transaction, so both nest inside it and commit together. getAll hands its query to the
 * invalidation tracker, which runs it again for active LiveData observers whenever points_issues
 * changes.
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

import com.zalnetia.core.db.model.PointsIssue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of PointsIssuesDao over the points_issues table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PointsIssuesDao_Impl extends PointsIssuesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PointsIssue> __insertionAdapterOfPointsIssue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PointsIssuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointsIssue = new EntityInsertionAdapter<PointsIssue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new AUTOINCREMENT id. For
        // example, id 0 inserts a new row, while id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `points_issues` (`id`,`date`,`points`,`description`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointsIssue value) {
        // id and points are primitives, so they bind with no null check. Only date and description
        // can be NULL.
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        stmt.bindLong(3, value.getPoints());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM points_issues";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<PointsIssue> pointsIssues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(List) runs the compiled statement once per element, all inside this one
      // transaction. An empty list writes nothing but still commits.
      __insertionAdapterOfPointsIssue.insert(pointsIssues);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final List<PointsIssue> pointsIssues) {
    // The transactions opened in deleteAll and saveAll join this outer one. If saveAll throws, the
    // delete is rolled back too and the old rows remain.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(pointsIssues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PointsIssue>> getAll() {
    final String _sql = "SELECT * FROM points_issues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData registers the query against points_issues, and false leaves the read
    // unwrapped by a transaction. The Callable runs on Room's query executor only while the
    // LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"points_issues"}, false, new Callable<List<PointsIssue>>() {
      @Override
      public List<PointsIssue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // The list is presized from the row count. An empty table gives an empty list.
          final List<PointsIssue> _result = new ArrayList<PointsIssue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PointsIssue _item;
            final long _tmpId;
            // Reads follow the PointsIssue constructor order: id, date, points, description.
            // getString returns null for a NULL date or description.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item = new PointsIssue(_tmpId, _tmpDate, _tmpPoints, _tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected, because every
      // refresh of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
