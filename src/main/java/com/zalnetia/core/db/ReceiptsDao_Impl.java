/*
 * Carries out ReceiptsDao against SQLite through Room. Each receipt's content goes through
 * ReceiptDataConverter to JSON when written and back to ReceiptData when read. saveAll and
 * deleteAll each run in their own transaction, and deleteAndInsertInTransaction nests both inside
 * one. The two reads return LiveData that reruns its query after any write to receipts.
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

import com.zalnetia.core.db.model.Receipt;
import com.zalnetia.core.db.model.ReceiptData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ReceiptsDao over the receipts table. The receipt content is kept as JSON
 * text through ReceiptDataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptsDao_Impl extends ReceiptsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  // One converter instance serves both writes and reads, so the same Gson setup produces and
  // parses the stored JSON.
  private final ReceiptDataConverter __receiptDataConverter = new ReceiptDataConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReceiptsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `receipts` (`id`,`receipt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp_2;
        // The content is turned into JSON before binding; a receipt with no content gets a NULL
        // column.
        _tmp_2 = __receiptDataConverter.fromData(value.getReceipt());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM receipts";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<Receipt> receipts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceipt.insert(receipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired for this call and released in the finally block,
    // after the transaction has ended.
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
  public void deleteAndInsertInTransaction(final List<Receipt> receipts) {
    // Joining the nested transactions of deleteAll and saveAll into this one means that, if
    // saveAll throws, the delete is rolled back as well and the old receipts stay.
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(receipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Receipt> getById(final String id) {
    final String _sql = "SELECT * FROM receipts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches nothing, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The single receipt is re-read after any write to receipts, not only writes to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipts"}, false, new Callable<Receipt>() {
      @Override
      public Receipt call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          final Receipt _result;
          // Only the first matching row is mapped; with no match, the result and so the emitted
          // value is null.
          if(_cursor.moveToFirst()) {
            final Receipt _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ReceiptData _tmpReceipt;
            final String _tmp_tmpReceipt;
            _tmp_tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            // Gson throws on text that cannot be parsed into ReceiptData, and that exception
            // escapes call().
            _tmpReceipt = __receiptDataConverter.toData(_tmp_tmpReceipt);
            _item = new Receipt(_tmpId, _tmpReceipt);
            _result = _item;
          } else {
            _result = null;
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

  @Override
  public LiveData<List<Receipt>> getAll() {
    final String _sql = "SELECT * FROM receipts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"receipts"}, false, new Callable<List<Receipt>>() {
      @Override
      public List<Receipt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
          // Sized from the row count; an empty table gives an empty list.
          final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Receipt _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final ReceiptData _tmpReceipt;
            final String _tmp_tmpReceipt;
            _tmp_tmpReceipt = _cursor.getString(_cursorIndexOfReceipt);
            // Every refresh parses the JSON of every receipt again, so the cost grows with the
            // size of the table.
            _tmpReceipt = __receiptDataConverter.toData(_tmp_tmpReceipt);
            _item = new Receipt(_tmpId, _tmpReceipt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused by each refresh and goes back to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }
}
