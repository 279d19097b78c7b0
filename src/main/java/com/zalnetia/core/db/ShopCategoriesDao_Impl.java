/*
 * Carries out ShopCategoriesDao against SQLite through Room. The constructor prepares an upsert
 * adapter and a reusable table-wide DELETE. saveAll and deleteAll each open their own transaction,
 * and deleteAndInsertInTransaction nests both inside one. The two reads share one row mapping:
 * loadAllCategories wraps it in LiveData that reruns after writes to shopcategories, and
 * loadAllCategoriesRx wraps it in a Single that runs the query when subscribed.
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ShopCategoriesDao over the shopcategories table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopCategoriesDao_Impl extends ShopCategoriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShopCategoryModel> __insertionAdapterOfShopCategoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShopCategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopCategoryModel = new EntityInsertionAdapter<ShopCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which never clashes with a unique value, so
        // such a category is added as a new row; any other id, say 12, is written as 12 and can
        // replace a stored row keyed by 12.
        return "INSERT OR REPLACE INTO `shopcategories` (`id`,`categoryId`,`categoryName`,`categoryNameSpain`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopCategoryModel value) {
        stmt.bindLong(1, value.getId());
        // categoryId is bound unchanged, so only id gets the 0-to-NULL treatment.
        stmt.bindLong(2, value.getCategoryId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getCategoryNameSpain() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryNameSpain());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shopcategories";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<ShopCategoryModel> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopCategoryModel.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired here and released in the finally block once the
    // transaction has ended.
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
  public void deleteAndInsertInTransaction(final List<ShopCategoryModel> categories) {
    // The nested transactions of deleteAll and saveAll join this one, so if saveAll throws, the
    // delete is rolled back too and the previous categories remain.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ShopCategoryModel>> loadAllCategories() {
    final String _sql = "SELECT * FROM shopcategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on Room's query executor while the LiveData is active, and again after any
    // write to shopcategories.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shopcategories"}, false, new Callable<List<ShopCategoryModel>>() {
      @Override
      public List<ShopCategoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name so the column order in the table does not matter; a missing column
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryNameSpain = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNameSpain");
          final List<ShopCategoryModel> _result = new ArrayList<ShopCategoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopCategoryModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryNameSpain;
            _tmpCategoryNameSpain = _cursor.getString(_cursorIndexOfCategoryNameSpain);
            // Values are passed by position, so this call follows the ShopCategoryModel
            // constructor's parameter order.
            _item = new ShopCategoryModel(_tmpId, _tmpCategoryId, _tmpCategoryName, _tmpCategoryNameSpain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement serves every refresh, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ShopCategoryModel>> loadAllCategoriesRx() {
    final String _sql = "SELECT * FROM shopcategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on the subscribing thread each time the Single is
    // subscribed and emits the list once; later writes are not tracked.
    return RxRoom.createSingle(new Callable<List<ShopCategoryModel>>() {
      @Override
      public List<ShopCategoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryNameSpain = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNameSpain");
          // An empty table gives an empty list, so the Single succeeds with no items instead of
          // failing.
          final List<ShopCategoryModel> _result = new ArrayList<ShopCategoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopCategoryModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryNameSpain;
            _tmpCategoryNameSpain = _cursor.getString(_cursorIndexOfCategoryNameSpain);
            _item = new ShopCategoryModel(_tmpId, _tmpCategoryId, _tmpCategoryName, _tmpCategoryNameSpain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at finalization, because every new subscription runs the same bound query
        // again.
        _statement.release();
      }
    });
  }
}
