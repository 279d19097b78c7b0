/*
 * Implements GroupDao on the RoomDatabase passed in. The constructor builds one insertion adapter
 * and one shared delete statement. saveGroup and deleteAll each run in their own transaction.
 * Their writes mark user_groups as changed, so the Observable from getAll runs its query again and
 * emits a fresh list. Group fields map to columns by position, and isUserMember is stored as 1 or
 * 0.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.Group;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of GroupDao over the groups table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl extends GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Values are bound in the column order of createQuery: id, description, configurable and
    // isUserMember fill placeholders 1 to 4.
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_groups` (`id`,`description`,`configurable`,`isUserMember`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Nullable strings bind NULL explicitly, because SQLite's bindString does not accept a
        // null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getConfigurable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfigurable());
        }
        final int _tmp_4;
        // The boolean becomes an INTEGER: true stores 1 and false stores 0. getAll reads any
        // nonzero value back as true.
        _tmp_4 = value.isUserMember() ? 1 : 0;
        stmt.bindLong(4, _tmp_4);
      }
    };
    // The delete statement is compiled once and handed out by acquire. release in deleteAll
    // returns it, so later calls reuse the same compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_groups";
        return _query;
      }
    };
  }

  @Override
  public void saveGroup(final Group group) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back. Inside a caller's transaction, this one nests and commits only with the outer one.
    try {
      __insertionAdapterOfGroup.insert(group);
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
      // Sits in finally, so the statement goes back for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<Group>> getAll() {
    final String _sql = "SELECT * FROM user_groups";
    // The query is acquired once per getAll call and reused on every re-run of the Callable. It
    // has no bind arguments, hence the 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createObservable watches user_groups through the invalidation tracker and calls the Callable
    // again after each change to that table. The false means the read is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"user_groups"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run. A missing column throws rather than
          // letting the code read the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfConfigurable = CursorUtil.getColumnIndexOrThrow(_cursor, "configurable");
          final int _cursorIndexOfIsUserMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserMember");
          // The list is presized from the row count. An empty table yields an empty list, not
          // null.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpConfigurable;
            _tmpConfigurable = _cursor.getString(_cursorIndexOfConfigurable);
            final boolean _tmpIsUserMember;
            final int _tmp_tmpIsUserMember;
            _tmp_tmpIsUserMember = _cursor.getInt(_cursorIndexOfIsUserMember);
            _tmpIsUserMember = _tmp_tmpIsUserMember != 0;
            _item = new Group(_tmpId, _tmpDescription, _tmpConfigurable, _tmpIsUserMember);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected, because every
      // later emission still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
