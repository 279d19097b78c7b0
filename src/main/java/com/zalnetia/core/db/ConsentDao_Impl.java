/*
 * Maps Consent objects to rows of the consents table and back. Writes go through one insertion
 * adapter and one shared delete statement. Both reads run the same cursor-to-object loop and
 * differ only in the RxJava type they return. A Consent's nested ConsentData is flattened into the
 * prefixed columns on write and rebuilt from them on read. Every write runs inside a database
 * transaction, and deleteAndInsertInTransaction opens an outer one so its delete and insert commit
 * or roll back together.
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

import com.zalnetia.core.db.model.Consent;
import com.zalnetia.core.db.model.ConsentData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ConsentDao over the consents table. The consent version is stored in the
 * data_ columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConsentDao_Impl extends ConsentDao {
  // Database handle used for transactions and queries; apart from it, the DAO keeps only the two
  // reusable statements below.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every saveAll call.
  private final EntityInsertionAdapter<Consent> __insertionAdapterOfConsent;

  // SharedSQLiteStatement lets deleteAll reuse one compiled statement instead of preparing it on
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConsentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind fills its placeholders for each
    // Consent in the list.
    this.__insertionAdapterOfConsent = new EntityInsertionAdapter<Consent>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders, one per column, in the same order as the bind indexes 1 to 15;
        // reordering either side shifts values into the wrong columns. OR REPLACE means a row that
        // clashes on the table's key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `consents` (`name`,`state`,`mandatory`,`lastApproved`,`currentId`,`title`,`data_defaultState`,`data_description`,`data_title`,`data_consentId`,`data_minimumAge`,`data_minimumAgeText`,`data_privacyPolicy`,`data_revokeWarningText`,`data_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consent value) {
        // Nullable text columns bind SQL NULL explicitly, because binding a null string is not
        // allowed.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getState());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        final int _tmp_3;
        _tmp_3 = value.getMandatory() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
        // lastApproved is a nullable Long; null is stored as NULL rather than 0, so reads can tell
        // the two apart.
        if (value.getLastApproved() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLastApproved());
        }
        // currentId is a primitive long and is bound without a null check.
        stmt.bindLong(5, value.getCurrentId());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        final int _tmp_7;
        // From here on, every value comes from getData(), which is dereferenced directly, so each
        // Consent passed in must carry a ConsentData.
        _tmp_7 = value.getData().getDefaultState() ? 1 : 0;
        stmt.bindLong(7, _tmp_7);
        if (value.getData().getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData().getDescription());
        }
        if (value.getData().getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getData().getTitle());
        }
        // consentId, like currentId, is a non-null long.
        stmt.bindLong(10, value.getData().getConsentId());
        // minimumAge is a nullable Integer; a present value is widened for bindLong, so 18 is
        // bound as 18L.
        if (value.getData().getMinimumAge() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getData().getMinimumAge());
        }
        if (value.getData().getMinimumAgeText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getData().getMinimumAgeText());
        }
        if (value.getData().getPrivacyPolicy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getData().getPrivacyPolicy());
        }
        if (value.getData().getRevokeWarningText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getData().getRevokeWarningText());
        }
        if (value.getData().getVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getData().getVersion());
        }
      }
    };
    // The delete takes no arguments, so one compiled copy can be shared across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM consents";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<Consent> consents) {
    // Throws if the calling thread is inside a suspending transaction, where this blocking access
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the rows are inserted all together or, on an
    // exception, none at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConsent.insert(consents);
      // Only marking success before endTransaction commits; an exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire borrows the shared statement, which must be released afterwards so the next call can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally, after endTransaction, so the statement is returned even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsertInTransaction(final List<Consent> consents) {
    // Outer transaction around the inherited delete-then-insert; the transactions opened inside
    // deleteAll and saveAll nest within it, so nothing is committed until this one ends.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(consents);
      // Reached only if both steps returned normally; if saveAll throws, the deletion is rolled
      // back and the old consents remain.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<Consent>> loadAll() {
    final String _sql = "SELECT * FROM consents";
    // Acquired once per loadAll call and kept for every re-run of the query below; it is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createObservable re-runs the Callable whenever the consents table is invalidated and emits a
    // fresh list each time; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"consents"}, new Callable<List<Consent>>() {
      @Override
      public List<Consent> call() throws Exception {
        // The cursor is closed in finally, so it is freed even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
          final int _cursorIndexOfLastApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApproved");
          final int _cursorIndexOfCurrentId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDatadefaultState = CursorUtil.getColumnIndexOrThrow(_cursor, "data_defaultState");
          final int _cursorIndexOfDatadescription = CursorUtil.getColumnIndexOrThrow(_cursor, "data_description");
          final int _cursorIndexOfDatatitle = CursorUtil.getColumnIndexOrThrow(_cursor, "data_title");
          final int _cursorIndexOfDataconsentId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_consentId");
          final int _cursorIndexOfDataminimumAge = CursorUtil.getColumnIndexOrThrow(_cursor, "data_minimumAge");
          final int _cursorIndexOfDataminimumAgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "data_minimumAgeText");
          final int _cursorIndexOfDataprivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "data_privacyPolicy");
          final int _cursorIndexOfDatarevokeWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "data_revokeWarningText");
          final int _cursorIndexOfDataversion = CursorUtil.getColumnIndexOrThrow(_cursor, "data_version");
          // Sized to the row count; an empty table gives an empty list, not an error.
          final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Consent _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpMandatory;
            final int _tmp_tmpMandatory;
            // Any non-zero integer reads as true, matching the 1 or 0 written by bind.
            _tmp_tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
            _tmpMandatory = _tmp_tmpMandatory != 0;
            final Long _tmpLastApproved;
            // isNull is checked first because getLong on NULL would return 0; this keeps a missing
            // approval time as null.
            if (_cursor.isNull(_cursorIndexOfLastApproved)) {
              _tmpLastApproved = null;
            } else {
              _tmpLastApproved = _cursor.getLong(_cursorIndexOfLastApproved);
            }
            final long _tmpCurrentId;
            // Non-null columns are read directly; a NULL stored here would come back as 0.
            _tmpCurrentId = _cursor.getLong(_cursorIndexOfCurrentId);
            final String _tmpTitle;
            // getString returns null for a NULL column, so nullable text needs no extra check.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpDatadefaultState;
            final int _tmp_tmpDatadefaultState;
            _tmp_tmpDatadefaultState = _cursor.getInt(_cursorIndexOfDatadefaultState);
            _tmpDatadefaultState = _tmp_tmpDatadefaultState != 0;
            final String _tmpDatadescription;
            _tmpDatadescription = _cursor.getString(_cursorIndexOfDatadescription);
            final String _tmpDatatitle;
            _tmpDatatitle = _cursor.getString(_cursorIndexOfDatatitle);
            final long _tmpDataconsentId;
            _tmpDataconsentId = _cursor.getLong(_cursorIndexOfDataconsentId);
            final Integer _tmpDataminimumAge;
            // The same NULL guard applies to minimumAge, so an absent age stays null instead of 0.
            if (_cursor.isNull(_cursorIndexOfDataminimumAge)) {
              _tmpDataminimumAge = null;
            } else {
              _tmpDataminimumAge = _cursor.getInt(_cursorIndexOfDataminimumAge);
            }
            final String _tmpDataminimumAgeText;
            _tmpDataminimumAgeText = _cursor.getString(_cursorIndexOfDataminimumAgeText);
            final String _tmpDataprivacyPolicy;
            _tmpDataprivacyPolicy = _cursor.getString(_cursorIndexOfDataprivacyPolicy);
            final String _tmpDatarevokeWarningText;
            _tmpDatarevokeWarningText = _cursor.getString(_cursorIndexOfDatarevokeWarningText);
            final String _tmpDataversion;
            _tmpDataversion = _cursor.getString(_cursorIndexOfDataversion);
            final ConsentData _tmpData;
            // Rebuilds the nested object from the prefixed columns in the order of its constructor
            // parameters; the argument order must match ConsentData's parameters.
            _tmpData = new ConsentData(_tmpDatadefaultState, _tmpDatadescription, _tmpDatatitle, _tmpDataconsentId, _tmpDataminimumAge, _tmpDataminimumAgeText, _tmpDataprivacyPolicy, _tmpDatarevokeWarningText, _tmpDataversion);
            // The outer Consent receives the rebuilt data as its last argument.
            _item = new Consent(_tmpName, _tmpState, _tmpMandatory, _tmpLastApproved, _tmpCurrentId, _tmpTitle, _tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the borrowed query to Room's pool when the Callable is garbage-collected, since
      // the observable may re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Consent>> getAll() {
    final String _sql = "SELECT * FROM consents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the Callable once per subscription and does not watch the table; the list
    // built below is never null, so an empty table yields an empty list.
    return RxRoom.createSingle(new Callable<List<Consent>>() {
      @Override
      public List<Consent> call() throws Exception {
        // From here the mapping is identical to loadAll, so a change to the columns or conversions
        // must be made in both places.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
          final int _cursorIndexOfLastApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApproved");
          final int _cursorIndexOfCurrentId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDatadefaultState = CursorUtil.getColumnIndexOrThrow(_cursor, "data_defaultState");
          final int _cursorIndexOfDatadescription = CursorUtil.getColumnIndexOrThrow(_cursor, "data_description");
          final int _cursorIndexOfDatatitle = CursorUtil.getColumnIndexOrThrow(_cursor, "data_title");
          final int _cursorIndexOfDataconsentId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_consentId");
          final int _cursorIndexOfDataminimumAge = CursorUtil.getColumnIndexOrThrow(_cursor, "data_minimumAge");
          final int _cursorIndexOfDataminimumAgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "data_minimumAgeText");
          final int _cursorIndexOfDataprivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "data_privacyPolicy");
          final int _cursorIndexOfDatarevokeWarningText = CursorUtil.getColumnIndexOrThrow(_cursor, "data_revokeWarningText");
          final int _cursorIndexOfDataversion = CursorUtil.getColumnIndexOrThrow(_cursor, "data_version");
          final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Consent _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpMandatory;
            final int _tmp_tmpMandatory;
            _tmp_tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
            _tmpMandatory = _tmp_tmpMandatory != 0;
            final Long _tmpLastApproved;
            if (_cursor.isNull(_cursorIndexOfLastApproved)) {
              _tmpLastApproved = null;
            } else {
              _tmpLastApproved = _cursor.getLong(_cursorIndexOfLastApproved);
            }
            final long _tmpCurrentId;
            _tmpCurrentId = _cursor.getLong(_cursorIndexOfCurrentId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpDatadefaultState;
            final int _tmp_tmpDatadefaultState;
            _tmp_tmpDatadefaultState = _cursor.getInt(_cursorIndexOfDatadefaultState);
            _tmpDatadefaultState = _tmp_tmpDatadefaultState != 0;
            final String _tmpDatadescription;
            _tmpDatadescription = _cursor.getString(_cursorIndexOfDatadescription);
            final String _tmpDatatitle;
            _tmpDatatitle = _cursor.getString(_cursorIndexOfDatatitle);
            final long _tmpDataconsentId;
            _tmpDataconsentId = _cursor.getLong(_cursorIndexOfDataconsentId);
            final Integer _tmpDataminimumAge;
            if (_cursor.isNull(_cursorIndexOfDataminimumAge)) {
              _tmpDataminimumAge = null;
            } else {
              _tmpDataminimumAge = _cursor.getInt(_cursorIndexOfDataminimumAge);
            }
            final String _tmpDataminimumAgeText;
            _tmpDataminimumAgeText = _cursor.getString(_cursorIndexOfDataminimumAgeText);
            final String _tmpDataprivacyPolicy;
            _tmpDataprivacyPolicy = _cursor.getString(_cursorIndexOfDataprivacyPolicy);
            final String _tmpDatarevokeWarningText;
            _tmpDatarevokeWarningText = _cursor.getString(_cursorIndexOfDatarevokeWarningText);
            final String _tmpDataversion;
            _tmpDataversion = _cursor.getString(_cursorIndexOfDataversion);
            final ConsentData _tmpData;
            _tmpData = new ConsentData(_tmpDatadefaultState, _tmpDatadescription, _tmpDatatitle, _tmpDataconsentId, _tmpDataminimumAge, _tmpDataminimumAgeText, _tmpDataprivacyPolicy, _tmpDatarevokeWarningText, _tmpDataversion);
            _item = new Consent(_tmpName, _tmpState, _tmpMandatory, _tmpLastApproved, _tmpCurrentId, _tmpTitle, _tmpData);
            _result.add(_item);
          }
          // A new list is built on every call, so callers do not share it.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in loadAll, the query object is released only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
