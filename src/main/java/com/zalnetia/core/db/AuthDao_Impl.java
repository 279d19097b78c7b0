/*
 * Maps rows of the users table to User objects and back, using Room on a single RoomDatabase.
 * Writes bind a User column by column into prepared insert or update statements and run them
 * inside a transaction. Four converter fields turn array properties into single string columns,
 * and the PlateNumber object is spread over the plateId, plateNumber and title columns. Reads
 * acquire a pooled RoomSQLiteQuery, run it through DBUtil.query, and rebuild at most one User from
 * the cursor's first row. They are returned as RxJava Single, Maybe or Observable, as LiveData, or
 * as a plain blocking result; the reactive and LiveData forms defer the query until subscription
 * or observation.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.PlateNumber;
import com.zalnetia.core.db.model.User;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.concurrent.Callable;

/**
 * Implements the abstract AuthDao against one RoomDatabase. Every field is final and set during
 * construction, so one instance serves all calls. The per-call SQLite resources come from Room's
 * statement and query pools rather than from this object.
 */
public final class AuthDao_Impl extends AuthDao {
  /**
   * Database that every statement, cursor and transaction here goes through. Its transaction calls
   * wrap each write, and its invalidation tracker drives the Observable and LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert for one User. Its bind method must supply the 22 values in exactly the order
   * of the column list in its SQL, or values land in the wrong columns without any error.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Converts the selectedPreferredStores array to one string column and back. The same instance is
   * used by the bind methods (fromArray) and by every read (toArray), so the two directions must
   * stay inverse for a saved user to read back unchanged.
   */
  private final LongArrayConverter longArrayConverter = new LongArrayConverter();

  /**
   * Same role as longArrayConverter for the paymentMethods column: fromArray on write, toArray on
   * every read.
   */
  private final PaymentMethodArrayConverter paymentMethodArrayConverter = new PaymentMethodArrayConverter();

  /**
   * Same role for the externalIdentifiers column; its string form is what is stored, so changing
   * that format changes how existing rows read back.
   */
  private final ExternalIdentifierArrayConverter externalIdentifierArrayConverter = new ExternalIdentifierArrayConverter();

  /**
   * Same role for the subscriptions column, used by both bind methods and by all read paths.
   */
  private final SubscriptionArrayConverter subscriptionArrayConverter = new SubscriptionArrayConverter();

  /**
   * Prepared update that rewrites all 22 columns of the row whose id equals the User's id.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Single DELETE statement shared by deleteAll and deleteUsers. Each caller must acquire it and
   * release it in a finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the insert, update and delete statement holders. Each one supplies its SQL through
   * createQuery and its values through bind, and the converters declared above must already be
   * initialised because the bind methods use them.
   */
  public AuthDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique constraint
        // replace the old row instead of failing. nullif(?, 0) writes an id of 0 as NULL; with an
        // integer primary key, SQLite then assigns a fresh rowid, while a nonzero id targets that
        // exact row.
        return "INSERT OR REPLACE INTO `users` (`id`,`userId`,`authorized`,`phoneNumber`,`birthday`,`deviceId`,`firstEmail`,`name`,`surname`,`emails`,`address`,`city`,`gender`,`culture`,`userMyPage`,`selectedPreferredStores`,`paymentMethods`,`externalIdentifiers`,`subscriptions`,`plateId`,`plateNumber`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 22 placeholders in column order. Every nullable getter is checked first and
      // mapped to bindNull, because Android's bindString rejects a null value with
      // IllegalArgumentException instead of storing NULL.
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The id is bound as-is; the nullif in the SQL, not this code, is what turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final int _tmp;
        // Stores the boolean as 1 for true and 0 for false. The read side recovers it with getInt
        // != 0, and the authorized = 1 queries below match only rows written as true.
        _tmp = value.getAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        // The birthday getter returns a primitive long, so a number is always bound here and this
        // column never receives NULL from this path.
        stmt.bindLong(5, value.getBirthday());
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getFirstEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurname());
        }
        if (value.getEmails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmails());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCulture());
        }
        if (value.getUserMyPage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserMyPage());
        }
        final String _tmp_1;
        // Whatever string fromArray returns is stored. A null return stores NULL, which reads
        // later pass back to toArray as null.
        _tmp_1 = longArrayConverter.fromArray(value.getSelectedPreferredStores());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = paymentMethodArrayConverter.fromArray(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = externalIdentifierArrayConverter.fromArray(value.getExternalIdentifiers());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = subscriptionArrayConverter.fromArray(value.getSubscriptions());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        // The PlateNumber object occupies positions 20 to 22. A null PlateNumber writes three
        // NULLs, and the read side turns three NULLs back into a null PlateNumber, so null
        // survives the round trip.
        final PlateNumber _tmpPlateNumber = value.getPlateNumber();
        if (_tmpPlateNumber != null) {
          // getPlateId returns a boxed Long. It is tested for null before bindLong because
          // unboxing a null Long would throw NullPointerException.
          if (_tmpPlateNumber.getPlateId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpPlateNumber.getPlateId());
          }
          if (_tmpPlateNumber.getPlateNumber() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPlateNumber.getPlateNumber());
          }
          if (_tmpPlateNumber.getTitle() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPlateNumber.getTitle());
          }
        } else {
          // Binding all three explicitly keeps earlier values out of these slots, since the
          // statement object is reused between inserts.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort this statement and undo its changes,
        // which raises an exception out of updateUser instead of replacing another row. The WHERE
        // clause matches by id, so a User whose id matches no row changes nothing.
        return "UPDATE OR ABORT `users` SET `id` = ?,`userId` = ?,`authorized` = ?,`phoneNumber` = ?,`birthday` = ?,`deviceId` = ?,`firstEmail` = ?,`name` = ?,`surname` = ?,`emails` = ?,`address` = ?,`city` = ?,`gender` = ?,`culture` = ?,`userMyPage` = ?,`selectedPreferredStores` = ?,`paymentMethods` = ?,`externalIdentifiers` = ?,`subscriptions` = ?,`plateId` = ?,`plateNumber` = ?,`title` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 22 exactly as the insert does, then position 23 for the WHERE clause.
      // Any column added to one bind method must be added to the other.
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final int _tmp;
        _tmp = value.getAuthorized() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        // Like the insert, birthday is always bound as a number here.
        stmt.bindLong(5, value.getBirthday());
        if (value.getDeviceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceId());
        }
        if (value.getFirstEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstEmail());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurname());
        }
        if (value.getEmails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmails());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCity());
        }
        if (value.getGender() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGender());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCulture());
        }
        if (value.getUserMyPage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserMyPage());
        }
        final String _tmp_1;
        // Uses the same converter as the insert, so an updated row reads back in the same format
        // as a freshly inserted one.
        _tmp_1 = longArrayConverter.fromArray(value.getSelectedPreferredStores());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = paymentMethodArrayConverter.fromArray(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = externalIdentifierArrayConverter.fromArray(value.getExternalIdentifiers());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = subscriptionArrayConverter.fromArray(value.getSubscriptions());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        // Same three-column handling as the insert. A PlateNumber whose three fields are all null
        // also writes three NULLs, and therefore reads back as a null PlateNumber.
        final PlateNumber _tmpPlateNumber = value.getPlateNumber();
        if (_tmpPlateNumber != null) {
          if (_tmpPlateNumber.getPlateId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpPlateNumber.getPlateId());
          }
          if (_tmpPlateNumber.getPlateNumber() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPlateNumber.getPlateNumber());
          }
          if (_tmpPlateNumber.getTitle() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPlateNumber.getTitle());
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Position 23 feeds WHERE `id` = ?. It takes the same id as position 1, so the matched row
        // keeps its key while every other column is overwritten.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in users, authorized or not.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one User synchronously on the calling thread. If the insert throws,
   * setTransactionSuccessful is skipped, so endTransaction rolls the transaction back and the
   * exception reaches the caller.
   */
  @Override
  public void saveUser(final User note) {
    // Room throws here if the current thread is inside a suspending transaction, where this
    // blocking write is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(note);
      // Must run after the write and before endTransaction. Marking the transaction successful is
      // what makes endTransaction commit rather than roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row with the same id. handle returns the number of rows changed, but that count
   * is dropped here, so a caller cannot tell whether any row matched.
   */
  @Override
  public void updateUser(final User note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the users table synchronously. The shared statement is acquired before the transaction
   * begins and released only after it ends, so a failed delete still returns the statement for
   * reuse.
   */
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

  /**
   * Nothing runs until subscription, and each subscription deletes again and emits the number of
   * rows removed: 1 if one user was stored, 0 if the table was already empty. The delete runs on
   * whatever thread subscribes, and unlike deleteAll there is no suspending-transaction check.
   */
  @Override
  public Single<Integer> deleteUsers() {
    return new SingleFromCallable<>(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of affected rows, which is autoboxed to become
          // the Single's value.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, in the same order as deleteAll, so the statement is
          // never handed back while its transaction is open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the first row whose authorized column is 1, or completes without a value when there is
   * none, because MaybeFromCallable treats a null return as completion. The query is acquired when
   * this method is called, not at subscription, and every subscription reuses that same query
   * object.
   */
  @Override
  public Maybe<User> checkCurrentUser() {
    // authorized = 1 matches only rows written with true by the bind methods. LIMIT 1 has no ORDER
    // BY, so when several rows are authorized the SQL does not fix which one comes back.
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    // Takes a pooled query object with zero arguments. It is returned to the pool only by finalize
    // below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new MaybeFromCallable<>(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Passing false leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, so the schema and this mapping
          // must change together.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // moveToFirst is false on an empty result, which leads to the null result below; with
          // LIMIT 1, at most one row is ever read.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Builds a PlateNumber only when at least one of the three plate columns holds a
            // value. For example, plateId NULL, plateNumber "x", title NULL gives
            // PlateNumber(null, "x", null), while three NULLs give a null PlateNumber.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              // isNull decides whether the boxed id stays null, because getLong on its own cannot
              // report NULL.
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              // getString returns null for a NULL column, so the plate number and title need no
              // separate null check.
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            // The User is filled through its no-argument constructor and setters, while
            // PlateNumber is built through its three-argument constructor in the order id, number,
            // title.
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false, mirroring
            // the 1/0 written by bind.
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            // The raw column string, or null for NULL, goes straight to toArray; what a null
            // becomes is decided inside the converter.
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // A null here makes the Maybe complete empty instead of signalling an error.
          return _result;
        } finally {
          // Closes the cursor on every path, including exceptions from getColumnIndexOrThrow or a
          // converter. The query itself is not released here because later subscriptions run it
          // again.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the garbage collector finalizes this Callable, so the
      // query stays held for as long as the returned Maybe is reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the user whose userId equals the argument, or fails with EmptyResultSetException when no
   * row matches. The argument is bound immediately, while the lookup runs once per subscription.
   */
  @Override
  public Single<User> getSingleByUserId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since userId = NULL is never true in SQL, a null argument
    // always ends in EmptyResultSetException.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // RxRoom.createSingle runs the callable when the Single is subscribed. A Single cannot carry
    // null, which is why the missing-row case is turned into an exception below.
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          // The mapping from here down is the same as in checkCurrentUser; only the handling of
          // the missing row differs.
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Same three-column rule: all plate columns NULL gives no PlateNumber, and any
            // non-null column gives a PlateNumber with the missing parts left null.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Converts the no-row case into an error whose message carries the SQL text, so
          // subscribers receive onError instead of a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the exception above is thrown, because the throw
          // happens inside the try.
          _cursor.close();
        }
      }

      // As in the other deferred reads, the bound query returns to the pool only on finalization.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same userId lookup synchronously on the calling thread and returns null instead of
   * throwing when nothing matches, including for a null argument.
   */
  @Override
  public User getByUserId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checked after binding but before the query runs, so a disallowed call fails without touching
    // the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
      final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
      final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
      final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
      final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
      final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final User _result;
      // A null result here is returned directly to the caller, unlike getSingleByUserId, which
      // turns it into an error.
      if(_cursor.moveToFirst()) {
        final PlateNumber _tmpPlateNumber;
        if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
          final Long _tmpPlateId;
          if (_cursor.isNull(_cursorIndexOfPlateId)) {
            _tmpPlateId = null;
          } else {
            _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
          }
          final String _tmpPlateNumber_1;
          _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
        } else {
          _tmpPlateNumber = null;
        }
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        final boolean _tmpAuthorized;
        _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
        _result.setAuthorized(_tmpAuthorized);
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
        _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
        _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
        _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
        _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
        _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
        _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
        _result.setPlateNumber(_tmpPlateNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor first and then returns the query to the pool. After release the query
      // may be handed to another caller, so nothing may use _statement past this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the first authorized user once on subscription and again each time Room's invalidation
   * tracker reports a change to users. RxRoom routes each run through a Maybe, so a run that finds
   * no authorized row emits nothing; after deleteAll, for example, subscribers receive no item
   * rather than null.
   */
  @Override
  public Observable<User> currentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not run in a transaction. The table array limits re-runs to changes
    // in users; writes to other tables do not re-trigger it.
    return RxRoom.createObservable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Each re-run rebuilds a fresh User and PlateNumber, so emitted objects are never
            // shared between emissions.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // A null here is dropped by RxRoom rather than emitted.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every re-run of this Observable, so it can only be released once
      // the Callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the authorized = 1 query once per subscription. It emits the user, or fails with
   * EmptyResultSetException when no row is authorized, unlike checkCurrentUser, which completes
   * empty in that case.
   */
  @Override
  public Single<User> getCurrentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Same plate rule: three NULL plate columns leave the user's PlateNumber null.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Turns an empty result into an error, so subscribers must handle onError for the
          // no-authorized-user case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Takes no argument and runs the same authorized = 1 query as getCurrentUser, but synchronously
   * on the calling thread, returning null when no row is authorized.
   */
  @Override
  public User getCurrentUserById() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails early if the calling thread is inside a suspending transaction, before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
      final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
      final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
      final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
      final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
      final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
      final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
      final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final User _result;
      if(_cursor.moveToFirst()) {
        final PlateNumber _tmpPlateNumber;
        // Plate columns are decoded exactly as in the other reads.
        if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
          final Long _tmpPlateId;
          if (_cursor.isNull(_cursorIndexOfPlateId)) {
            _tmpPlateId = null;
          } else {
            _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
          }
          final String _tmpPlateNumber_1;
          _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
        } else {
          _tmpPlateNumber = null;
        }
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        final boolean _tmpAuthorized;
        _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
        _result.setAuthorized(_tmpAuthorized);
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
        _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
        _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
        _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
        _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
        _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
        _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
        _result.setPlateNumber(_tmpPlateNumber);
      } else {
        _result = null;
      }
      // Null is a normal return here; callers must check for it.
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, because this query object belongs to this single call.
      _statement.release();
    }
  }

  /**
   * LiveData holding the first authorized user, recomputed on Room's query executor whenever users
   * is invalidated while the LiveData has active observers. Unlike currentUser, a run that finds
   * no row posts null, so observers see the value change to null after the table is emptied.
   */
  @Override
  public LiveData<User> getLiveCurrentUser() {
    final String _sql = "SELECT * FROM users WHERE authorized = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction, and only changes to the users table
    // mark this LiveData for recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Same decoding of the embedded plate as every other read in this class.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // A null value is delivered to observers as-is.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is held for the life of the LiveData's Callable and returned to the pool on
      // finalization.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row of users whether authorized or not, once per subscription. On an empty
   * table it fails with EmptyResultSetException.
   */
  @Override
  public Single<User> getUser() {
    // Has no WHERE and no ORDER BY, so with several rows stored the SQL does not fix which row is
    // returned.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Plate columns decode to a PlateNumber only when at least one of them is non-null.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // The only path to an error here is an empty table; column lookups and converters can
          // also throw, but those errors propagate through the same Single.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same unfiltered first-row query as getUser, but as a Maybe. It completes empty on an
   * empty table, and because the SQL has no condition on authorized, an authorized row is returned
   * just as readily.
   */
  @Override
  public Maybe<User> currentUnauthorizedUser() {
    // Without a WHERE clause, the authorized column plays no part in which row is chosen.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new MaybeFromCallable<>(new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Identical plate handling to the other reads: three NULLs give null, and anything
            // else gives a PlateNumber.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // A null return makes the Maybe complete without a value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the first row of users, authorized or not. It emits on subscription and again after
   * every change to the table, and emits nothing for a run that finds the table empty, because
   * RxRoom drops null results.
   */
  @Override
  public Observable<User> user() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs are triggered only by invalidation of users, the single table named in this array.
    return RxRoom.createObservable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "authorized");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfFirstEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "firstEmail");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfUserMyPage = CursorUtil.getColumnIndexOrThrow(_cursor, "userMyPage");
          final int _cursorIndexOfSelectedPreferredStores = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPreferredStores");
          final int _cursorIndexOfPaymentMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethods");
          final int _cursorIndexOfExternalIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "externalIdentifiers");
          final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
          final int _cursorIndexOfPlateId = CursorUtil.getColumnIndexOrThrow(_cursor, "plateId");
          final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final User _result;
          if(_cursor.moveToFirst()) {
            final PlateNumber _tmpPlateNumber;
            // Same three-column check as every other mapping: all NULL gives a null PlateNumber.
            if (! (_cursor.isNull(_cursorIndexOfPlateId) && _cursor.isNull(_cursorIndexOfPlateNumber) && _cursor.isNull(_cursorIndexOfTitle))) {
              final Long _tmpPlateId;
              if (_cursor.isNull(_cursorIndexOfPlateId)) {
                _tmpPlateId = null;
              } else {
                _tmpPlateId = _cursor.getLong(_cursorIndexOfPlateId);
              }
              final String _tmpPlateNumber_1;
              _tmpPlateNumber_1 = _cursor.getString(_cursorIndexOfPlateNumber);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpPlateNumber = new PlateNumber(_tmpPlateId,_tmpPlateNumber_1,_tmpTitle);
            } else {
              _tmpPlateNumber = null;
            }
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            final boolean _tmpAuthorized;
            _tmpAuthorized = _cursor.getInt(_cursorIndexOfAuthorized) != 0;
            _result.setAuthorized(_tmpAuthorized);
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
            _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
            _result.setFirstEmail(_cursor.getString(_cursorIndexOfFirstEmail));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setSurname(_cursor.getString(_cursorIndexOfSurname));
            _result.setEmails(_cursor.getString(_cursorIndexOfEmails));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setCity(_cursor.getString(_cursorIndexOfCity));
            _result.setGender(_cursor.getString(_cursorIndexOfGender));
            _result.setCulture(_cursor.getString(_cursorIndexOfCulture));
            _result.setUserMyPage(_cursor.getString(_cursorIndexOfUserMyPage));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSelectedPreferredStores);
            _result.setSelectedPreferredStores(longArrayConverter.toArray(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethods);
            _result.setPaymentMethods(paymentMethodArrayConverter.toArray(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExternalIdentifiers);
            _result.setExternalIdentifiers(externalIdentifierArrayConverter.toArray(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfSubscriptions);
            _result.setSubscriptions(subscriptionArrayConverter.toArray(_tmp_3));
            _result.setPlateNumber(_tmpPlateNumber);
          } else {
            _result = null;
          }
          // Null here means an empty table and results in no emission for this run.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Observable's Callable is finalized; until then every
      // re-run reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
