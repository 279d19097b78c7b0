/*
 * Stores shop offers in the SQLite table shopoffers through Room and reads them back as
 * ShopOfferModel objects. Writes go through two cached statements: an insert-or-replace adapter
 * that saveAll uses for a whole list in one transaction, and a delete that empties the table.
 * Reads either return LiveData, which Room's invalidation tracker re-runs whenever shopoffers
 * changes, or return an RxJava Single, which runs its query once per subscription. Every read
 * resolves the fifteen column indexes by name and passes the values to the fifteen-argument
 * ShopOfferModel constructor, so the insert's column list, its bind positions and that
 * constructor's argument order must change together.
 */
package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.ShopOfferModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class implements the abstract StoreOffersDao operations. Every method runs against the
 * database handed to the constructor, and no method keeps row data between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreOffersDao_Impl extends StoreOffersDao {

    // The single RoomDatabase used for transactions, cursor queries and the invalidation tracker
    // that LiveData results subscribe to.
    private final RoomDatabase db;

    // Created once and reused by every saveAll call, so the insert SQL is compiled for reuse and
    // not rebuilt for each list.
    private final EntityInsertionAdapter<ShopOfferModel> insertionAdapter;

    // Holds one reusable compiled DELETE statement. Each acquire must be paired with a release, or
    // later callers cannot get the cached statement back.
    private final SharedSQLiteStatement deleteAllStatement;

    // Only builds the statement holders and stores db. No SQL runs here, so constructing this
    // object does not touch the table.
    public StoreOffersDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<ShopOfferModel>(db) {
            @Override
            public String createQuery() {
                // REPLACE handles a key conflict by removing the old row before inserting the new
                // one. nullif(?, 0) turns a bound id of 0 into NULL. For example, a model with id
                // 0 is written with a NULL id, while a model with id 7 is written as 7 and
                // replaces any stored row that conflicts on that key.
                return "INSERT OR REPLACE INTO `shopoffers` (`id`,`name`,`categoryId`,"
                        + "`shopOfferId`,`retailPrice`,`personalPrice`,`defaultPrice`,`paymentProviderId`,`url`,`description`,`productDescription`,`hasAvailablePromoCode`,`offerInstanceId`,`purchaseConfirmationMessage`,`thumbUrl`)"
                        + " VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShopOfferModel value) {
                // Bind positions are 1-based and follow the column list above: 1 is id, 2 is name,
                // and so on up to 15 for thumbUrl. The primitive getters are bound directly
                // because they cannot be null.
                stmt.bindLong(1, value.getId());
                // Each nullable String column takes this branch. bindString does not accept a null
                // value, so a null field is stored as SQL NULL, and the read paths turn it back
                // into null through getString.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // categoryId is a long. shopOfferId is read back with getInt on every read path,
                // so it is widened to long here and narrowed again when read.
                stmt.bindLong(3, value.getCategoryId());
                stmt.bindLong(4, value.getShopOfferId());
                // The three prices are bound as doubles and read back with getDouble, so they go
                // through floating point both ways.
                stmt.bindDouble(5, value.getRetailPrice());
                stmt.bindDouble(6, value.getPersonalPrice());
                stmt.bindDouble(7, value.getDefaultPrice());
                if (value.getPaymentProviderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPaymentProviderId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUrl());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDescription());
                }
                if (value.getProductDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getProductDescription());
                }
                // hasAvailablePromoCode is stored and read back as text, not as a numeric flag.
                // Whatever string the model holds, or null, is what the read paths return.
                if (value.getHasAvailablePromoCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getHasAvailablePromoCode());
                }
                if (value.getOfferInstanceId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOfferInstanceId());
                }
                if (value.getPurchaseConfirmationMessage() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPurchaseConfirmationMessage());
                }
                if (value.getThumbUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getThumbUrl());
                }
            }
        };
        // The statement has no WHERE clause, so each run removes every row in shopoffers and
        // leaves the table empty but still in place.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM shopoffers";
                return query;
            }
        };
    }

    // All rows in the list are written in one transaction. If the second of three rows fails, the
    // exception skips setTransactionSuccessful, endTransaction rolls back, and none of the three
    // is stored. An empty list commits a transaction that changes nothing.
    @Override
    public void saveAll(final List<ShopOfferModel> shopOffers) {
        // A Room check made before the method blocks the calling thread with its own transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Binds and executes the shared insert statement once per element, in list order. A
            // later element with the same key as an earlier one replaces it within the same
            // transaction.
            insertionAdapter.insert(shopOffers);
            db.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction always ends. It commits only if
            // setTransactionSuccessful ran first, otherwise it rolls back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends, so the cached statement comes back even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
            // The count of deleted rows that this returns is ignored. On an empty table the call
            // succeeds and deletes nothing.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    // The LiveData re-runs the full table query every time Room marks shopoffers as changed. After
    // saveAll or deleteAll, observers get a freshly built list, not an update of the old one.
    @Override
    public LiveData<List<ShopOfferModel>> loadAllOffers() {
        final String _sql = "SELECT * FROM shopoffers";
        // The query object comes from Room's pool with zero bind arguments. It stays in use for as
        // long as the returned LiveData's callable is alive, and finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what the invalidation tracker watches. Passing false means the
        // query is not wrapped in a transaction. call() runs off the observer's thread whenever
        // the LiveData is active and the table has changed.
        return db.getInvalidationTracker().createLiveData(new String[]{"shopoffers"}, false, new Callable<List<ShopOfferModel>>() {
            @Override
            public List<ShopOfferModel> call() throws Exception {
                // Passing false returns the live cursor without first copying it into memory.
                // Passing null means the query cannot be cancelled.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, not once per row. If any
                    // of the fifteen names is missing from the result, getColumnIndexOrThrow
                    // throws and the whole load fails, not only that field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
                    final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
                    final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
                    final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
                    final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
                    final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
                    final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
                    final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
                    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
                    // The list is presized to the cursor's row count, so adding each mapped row
                    // does not grow the backing array.
                    final List<ShopOfferModel> _result = new ArrayList<ShopOfferModel>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row. An
                    // empty table yields an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final ShopOfferModel _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        // getString returns null for a SQL NULL, which matches the bindNull
                        // branches in the insertion adapter.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final int _tmpShopOfferId;
                        _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
                        final double _tmpRetailPrice;
                        _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
                        final double _tmpPersonalPrice;
                        _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
                        final double _tmpDefaultPrice;
                        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
                        final String _tmpPaymentProviderId;
                        _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final String _tmpHasAvailablePromoCode;
                        _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
                        final String _tmpOfferInstanceId;
                        _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
                        final String _tmpPurchaseConfirmationMessage;
                        _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        // Arguments are passed in the same order as the insert's column list.
                        // Reordering either side without the other would silently place values in
                        // the wrong fields.
                        _item = new ShopOfferModel(_tmpId, _tmpName, _tmpCategoryId, _tmpShopOfferId, _tmpRetailPrice, _tmpPersonalPrice, _tmpDefaultPrice, _tmpPaymentProviderId, _tmpUrl, _tmpDescription, _tmpProductDescription, _tmpHasAvailablePromoCode, _tmpOfferInstanceId, _tmpPurchaseConfirmationMessage, _tmpThumbUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a lookup or the constructor throws, so a failed
                    // load does not leave the cursor open.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this callable is garbage collected. A
            // RoomSQLiteQuery must not be released while the LiveData can still re-run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // RxRoom.createSingle runs the callable once for each subscription and does not watch the
    // table. An empty table emits an empty list, so this Single succeeds even when no offers are
    // stored.
    @Override
    public Single<List<ShopOfferModel>> loadAllOffersRx() {
        final String _sql = "SELECT * FROM shopoffers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<ShopOfferModel>>() {
            @Override
            public List<ShopOfferModel> call() throws Exception {
                // Same cursor setup as loadAllOffers: the live cursor is used without copying,
                // with no cancellation signal.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are resolved by name once per subscription. A missing column makes
                    // the Single fail with the exception from getColumnIndexOrThrow.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
                    final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
                    final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
                    final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
                    final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
                    final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
                    final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
                    final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
                    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
                    // Presized from the row count. A table with zero rows gives an empty list, not
                    // an error.
                    final List<ShopOfferModel> _result = new ArrayList<ShopOfferModel>(_cursor.getCount());
                    // Each row becomes one model, in the order the cursor returns them. The query
                    // has no ORDER BY, so callers should not rely on that order.
                    while (_cursor.moveToNext()) {
                        final ShopOfferModel _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final int _tmpShopOfferId;
                        _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
                        final double _tmpRetailPrice;
                        _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
                        final double _tmpPersonalPrice;
                        _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
                        final double _tmpDefaultPrice;
                        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
                        final String _tmpPaymentProviderId;
                        _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final String _tmpHasAvailablePromoCode;
                        _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
                        final String _tmpOfferInstanceId;
                        _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
                        final String _tmpPurchaseConfirmationMessage;
                        _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        // Same argument order as the insert's column list and the LiveData
                        // variant. All three must change together.
                        _item = new ShopOfferModel(_tmpId, _tmpName, _tmpCategoryId, _tmpShopOfferId, _tmpRetailPrice, _tmpPersonalPrice, _tmpDefaultPrice, _tmpPaymentProviderId, _tmpUrl, _tmpDescription, _tmpProductDescription, _tmpHasAvailablePromoCode, _tmpOfferInstanceId, _tmpPurchaseConfirmationMessage, _tmpThumbUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally returns the cursor's resources even when the Single ends
                    // in an error.
                    _cursor.close();
                }
            }

            // The query was acquired when the Single was created, not when it was subscribed, so
            // it is released only once the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // The id is bound once, when the LiveData is built. Every re-run caused by a change to
    // shopoffers looks up that same id, so a different id needs a new call.
    @Override
    public LiveData<ShopOfferModel> loadShopOfferById(final long id) {
        final String _sql = "SELECT * FROM shopoffers where id = ?";
        // One bind slot is reserved for the single ? in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Positions start at 1, so this fills the only placeholder. For example, id 12 makes the
        // query match rows whose id is 12.
        _statement.bindLong(_argIndex, id);
        return db.getInvalidationTracker().createLiveData(new String[]{"shopoffers"}, false, new Callable<ShopOfferModel>() {
            @Override
            public ShopOfferModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // As in the list queries, a column missing from the result makes the whole
                    // lookup throw before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
                    final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
                    final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
                    final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
                    final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
                    final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
                    final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
                    final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
                    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
                    final ShopOfferModel _result;
                    // Only the first row is mapped. Any further rows that match the filter are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final int _tmpShopOfferId;
                        _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
                        final double _tmpRetailPrice;
                        _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
                        final double _tmpPersonalPrice;
                        _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
                        final double _tmpDefaultPrice;
                        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
                        final String _tmpPaymentProviderId;
                        _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final String _tmpHasAvailablePromoCode;
                        _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
                        final String _tmpOfferInstanceId;
                        _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
                        final String _tmpPurchaseConfirmationMessage;
                        _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        _result = new ShopOfferModel(_tmpId, _tmpName, _tmpCategoryId, _tmpShopOfferId, _tmpRetailPrice, _tmpPersonalPrice, _tmpDefaultPrice, _tmpPaymentProviderId, _tmpUrl, _tmpDescription, _tmpProductDescription, _tmpHasAvailablePromoCode, _tmpOfferInstanceId, _tmpPurchaseConfirmationMessage, _tmpThumbUrl);
                    } else {
                        // Observers receive null when no row matches, for example after deleteAll
                        // has cleared the table or before the offer is saved. Callers must handle
                        // a null value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both the found and the not-found paths.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // The filter is on the shopOfferId column, not the id column, and the result is live: it
    // updates whenever shopoffers changes.
    @Override
    public LiveData<ShopOfferModel> loadShopOfferByOrderId(final int shopOfferId) {
        final String _sql = "SELECT * FROM shopoffers where shopOfferId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is bound through bindLong. The query object keeps this value for the
        // life of the returned LiveData.
        _statement.bindLong(_argIndex, shopOfferId);
        return db.getInvalidationTracker().createLiveData(new String[]{"shopoffers"}, false, new Callable<ShopOfferModel>() {
            @Override
            public ShopOfferModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
                    final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
                    final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
                    final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
                    final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
                    final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
                    final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
                    final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
                    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
                    final ShopOfferModel _result;
                    // The WHERE clause is not on id, so more than one row could match. Only the
                    // first row the cursor returns is used, and without ORDER BY which row that is
                    // is not fixed.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final int _tmpShopOfferId;
                        _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
                        final double _tmpRetailPrice;
                        _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
                        final double _tmpPersonalPrice;
                        _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
                        final double _tmpDefaultPrice;
                        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
                        final String _tmpPaymentProviderId;
                        _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final String _tmpHasAvailablePromoCode;
                        _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
                        final String _tmpOfferInstanceId;
                        _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
                        final String _tmpPurchaseConfirmationMessage;
                        _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        _result = new ShopOfferModel(_tmpId, _tmpName, _tmpCategoryId, _tmpShopOfferId, _tmpRetailPrice, _tmpPersonalPrice, _tmpDefaultPrice, _tmpPaymentProviderId, _tmpUrl, _tmpDescription, _tmpProductDescription, _tmpHasAvailablePromoCode, _tmpOfferInstanceId, _tmpPurchaseConfirmationMessage, _tmpThumbUrl);
                    } else {
                        // No matching row makes the LiveData emit null, not an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query once the LiveData's callable is no longer reachable.
                _statement.release();
            }
        });
    }

    // A one-shot version of loadShopOfferByOrderId. Each subscription runs the query once, and a
    // missing row ends the Single in an error instead of emitting null.
    @Override
    public Single<ShopOfferModel> loadShopOfferByOrderIdRx(final int shopOfferId) {
        final String _sql = "SELECT * FROM shopoffers where shopOfferId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound when the Single is created, so resubscribing to the same Single repeats the lookup
        // for the same shopOfferId.
        _statement.bindLong(_argIndex, shopOfferId);
        return RxRoom.createSingle(new Callable<ShopOfferModel>() {
            @Override
            public ShopOfferModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfShopOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopOfferId");
                    final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
                    final int _cursorIndexOfPersonalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPrice");
                    final int _cursorIndexOfDefaultPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPrice");
                    final int _cursorIndexOfPaymentProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentProviderId");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
                    final int _cursorIndexOfHasAvailablePromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailablePromoCode");
                    final int _cursorIndexOfOfferInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInstanceId");
                    final int _cursorIndexOfPurchaseConfirmationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseConfirmationMessage");
                    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
                    final ShopOfferModel _result;
                    // As in the LiveData variant, only the first matching row is mapped.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpCategoryId;
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                        final int _tmpShopOfferId;
                        _tmpShopOfferId = _cursor.getInt(_cursorIndexOfShopOfferId);
                        final double _tmpRetailPrice;
                        _tmpRetailPrice = _cursor.getDouble(_cursorIndexOfRetailPrice);
                        final double _tmpPersonalPrice;
                        _tmpPersonalPrice = _cursor.getDouble(_cursorIndexOfPersonalPrice);
                        final double _tmpDefaultPrice;
                        _tmpDefaultPrice = _cursor.getDouble(_cursorIndexOfDefaultPrice);
                        final String _tmpPaymentProviderId;
                        _tmpPaymentProviderId = _cursor.getString(_cursorIndexOfPaymentProviderId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final String _tmpHasAvailablePromoCode;
                        _tmpHasAvailablePromoCode = _cursor.getString(_cursorIndexOfHasAvailablePromoCode);
                        final String _tmpOfferInstanceId;
                        _tmpOfferInstanceId = _cursor.getString(_cursorIndexOfOfferInstanceId);
                        final String _tmpPurchaseConfirmationMessage;
                        _tmpPurchaseConfirmationMessage = _cursor.getString(_cursorIndexOfPurchaseConfirmationMessage);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                        _result = new ShopOfferModel(_tmpId, _tmpName, _tmpCategoryId, _tmpShopOfferId, _tmpRetailPrice, _tmpPersonalPrice, _tmpDefaultPrice, _tmpPaymentProviderId, _tmpUrl, _tmpDescription, _tmpProductDescription, _tmpHasAvailablePromoCode, _tmpOfferInstanceId, _tmpPurchaseConfirmationMessage, _tmpThumbUrl);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty result is turned into an error. For
                    // example, subscribing with shopOfferId 42 when no row has that value calls
                    // onError with an EmptyResultSetException whose message includes the query's
                    // SQL.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the exception leaves call(), so the error path
                    // does not leak it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query object to Room's pool once the Single's callable is garbage
                // collected.
                _statement.release();
            }
        });
    }
}
