package com.zalnetia.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zalnetia.core.db.model.Coupon;
import com.zalnetia.core.db.model.CouponTags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of CouponDao. Each query maps every column of the coupons table to
 * the Coupon constructor. Both methods must read the same columns in the same order, so adding or
 * renaming a column means updating the index lookups, the reads and the constructor call in both
 * places.
 */
public final class CouponDao_Impl extends CouponDao {

    private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter();

    private final RoomDatabase __db;

    /**
     * Observes coupons from two sections that have a thumbnail or description to show. The list is
     * recomputed on each coupons table change. No rows gives an empty list, never null.
     */
    @Override
    public LiveData<List<Coupon>> getBottomCouponsWithThumbAndText(final long sectionId1,
            final long sectionId2) {
        // A row qualifies if it is in either section and has a non-empty thumbUrl or a non-empty
        // description. LIKE '' has no wildcard, so it matches only the empty string. For example,
        // thumbUrl '' with description 'x' is included, while thumbUrl NULL with description '' is
        // excluded. If both ids are equal, only that one section is returned, and no row appears
        // twice because the sections are joined with OR.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM coupons WHERE (("
                + "sectionId = ? OR sectionId = ?) AND ((thumbUrl is NOT NULL AND thumbUrl NOT LIKE" + " '') OR (description is NOT NULL"
                + " AND description NOT LIKE ''))) ", 2);
        // Bind indices are 1-based and must cover the 2 placeholders declared in acquire.
        int argIndex = 1;
        statement.bindLong(argIndex, sectionId1);
        argIndex = 2;
        statement.bindLong(argIndex, sectionId2);

        // The LiveData re-runs call() whenever the coupons table is invalidated while observed.
        // The table list must name every table the SQL reads, or changes to an unlisted table
        // would not refresh observers. The false flag means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<List<Coupon>>() {
            @Override
            public void finalize() {
                // The statement is shared by every re-run of call() for the life of this LiveData,
                // so it cannot be released after one query. It goes back to the pool only when
                // this Callable is finalized. Releasing it earlier would let the pool reuse it
                // while the LiveData can still re-query.
                statement.release();
            }

            @Override
            public List<Coupon> call() throws Exception {
                // With false the cursor is read in place rather than copied first, so it must stay
                // open until the loop finishes and is closed in finally.
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indices are resolved once, before the loop. Any missing column throws
                    // here before a single row is read.
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "sectionName");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "topImageUrl");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "topText");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "contentUrl");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                    final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "expiryDate");
                    final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "issueDate");
                    final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "activated");
                    final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "isPointsCard");
                    final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
                    final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                    final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                    final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "dislikes");
                    final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeNumber");
                    final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "barcodeUrl");
                    final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "bottomText");
                    final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "backUrl");
                    final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "ratingsCategory");
                    final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "shareType");
                    final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscription");
                    final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiUserPlan");
                    final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
                    final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "tagsData");
                    final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "availableStamps");
                    final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo1");
                    final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo2");
                    final int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo3");
                    final int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "subText");
                    final int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionMarkup");
                    final int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "giftCardBalance");
                    final int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                    // getCount only sizes the list up front. An empty cursor yields an empty list.
                    final List<Coupon> _result = new ArrayList<Coupon>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Coupon _item;
                        final long _tmpId;
                        _tmpId = cursor.getLong(columnIndexOrThrow);
                        final long _tmpSectionId;
                        _tmpSectionId = cursor.getLong(columnIndexOrThrow2);
                        final String _tmpSectionName;
                        _tmpSectionName = cursor.getString(columnIndexOrThrow3);
                        final int _tmpScheduleId;
                        _tmpScheduleId = cursor.getInt(columnIndexOrThrow4);
                        final long _tmpContentId;
                        _tmpContentId = cursor.getLong(columnIndexOrThrow5);
                        final String _tmpTopImageUrl;
                        _tmpTopImageUrl = cursor.getString(columnIndexOrThrow6);
                        final String _tmpTopText;
                        _tmpTopText = cursor.getString(columnIndexOrThrow7);
                        final String _tmpThumbUrl;
                        _tmpThumbUrl = cursor.getString(columnIndexOrThrow8);
                        final String _tmpContentUrl;
                        _tmpContentUrl = cursor.getString(columnIndexOrThrow9);
                        final String _tmpBackgroundColor;
                        _tmpBackgroundColor = cursor.getString(columnIndexOrThrow10);
                        final String _tmpType;
                        _tmpType = cursor.getString(columnIndexOrThrow11);
                        final String _tmpDescription;
                        _tmpDescription = cursor.getString(columnIndexOrThrow12);
                        final Long _tmpExpiryDate;
                        // Nullable columns are checked with isNull first because getLong and
                        // getInt give 0 for NULL, which would turn "no expiry date" into 0.
                        if (cursor.isNull(columnIndexOrThrow13)) {
                            _tmpExpiryDate = null;
                        } else {
                            _tmpExpiryDate = cursor.getLong(columnIndexOrThrow13);
                        }
                        final String _tmpIssueDate;
                        _tmpIssueDate = cursor.getString(columnIndexOrThrow14);
                        final Boolean _tmpActivated;
                        final Integer _tmp;
                        // activated is three-valued: NULL stays null, 0 is false and any other
                        // value is true, so 2 also reads as true.
                        if (cursor.isNull(columnIndexOrThrow15)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(columnIndexOrThrow15);
                        }
                        if (_tmp == null) {
                            _tmpActivated = null;
                        } else {
                            _tmpActivated = _tmp != 0;
                        }
                        final boolean _tmpIsPointsCard;
                        final int _tmp_1;
                        // isPointsCard, featured and isNew are read without a null check, so a
                        // NULL in these columns becomes false.
                        _tmp_1 = cursor.getInt(columnIndexOrThrow16);
                        _tmpIsPointsCard = _tmp_1 != 0;
                        final boolean _tmpFeatured;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(columnIndexOrThrow17);
                        _tmpFeatured = _tmp_2 != 0;
                        final boolean _tmpIsNew;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(columnIndexOrThrow18);
                        _tmpIsNew = _tmp_3 != 0;
                        final int _tmpLikes;
                        // likes and dislikes are plain ints, so NULL reads as 0.
                        _tmpLikes = cursor.getInt(columnIndexOrThrow19);
                        final int _tmpDislikes;
                        _tmpDislikes = cursor.getInt(columnIndexOrThrow20);
                        final String _tmpBarcodeNumber;
                        _tmpBarcodeNumber = cursor.getString(columnIndexOrThrow21);
                        final String _tmpBarcodeUrl;
                        _tmpBarcodeUrl = cursor.getString(columnIndexOrThrow22);
                        final String _tmpBottomText;
                        _tmpBottomText = cursor.getString(columnIndexOrThrow23);
                        final String _tmpBackUrl;
                        _tmpBackUrl = cursor.getString(columnIndexOrThrow24);
                        final String _tmpRatingsCategory;
                        _tmpRatingsCategory = cursor.getString(columnIndexOrThrow25);
                        final String _tmpShareType;
                        _tmpShareType = cursor.getString(columnIndexOrThrow26);
                        final Boolean _tmpIsSubscription;
                        final Integer _tmp_4;
                        // isSubscription, isMultiUserPlan and isLiked follow the same rule as
                        // activated: null, 0 as false, anything else as true.
                        if (cursor.isNull(columnIndexOrThrow27)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = cursor.getInt(columnIndexOrThrow27);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsSubscription = null;
                        } else {
                            _tmpIsSubscription = _tmp_4 != 0;
                        }
                        final Boolean _tmpIsMultiUserPlan;
                        final Integer _tmp_5;
                        if (cursor.isNull(columnIndexOrThrow28)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = cursor.getInt(columnIndexOrThrow28);
                        }
                        if (_tmp_5 == null) {
                            _tmpIsMultiUserPlan = null;
                        } else {
                            _tmpIsMultiUserPlan = _tmp_5 != 0;
                        }
                        final Integer _tmpSubscriptionId;
                        if (cursor.isNull(columnIndexOrThrow29)) {
                            _tmpSubscriptionId = null;
                        } else {
                            _tmpSubscriptionId = cursor.getInt(columnIndexOrThrow29);
                        }
                        final String _tmp_6;
                        // tagsData is stored as one string and turned into the tag list by the
                        // converter. The raw string, which may be null, is passed through
                        // unchanged.
                        _tmp_6 = cursor.getString(columnIndexOrThrow30);
                        final ArrayList<CouponTags> _tmpTags;
                        _tmpTags = __couponTagsArrayConverter.toArray(_tmp_6);
                        final Integer _tmpAvailableStamps;
                        if (cursor.isNull(columnIndexOrThrow31)) {
                            _tmpAvailableStamps = null;
                        } else {
                            _tmpAvailableStamps = cursor.getInt(columnIndexOrThrow31);
                        }
                        final String _tmpAdditionalInfo1;
                        _tmpAdditionalInfo1 = cursor.getString(columnIndexOrThrow32);
                        final String _tmpAdditionalInfo2;
                        _tmpAdditionalInfo2 = cursor.getString(columnIndexOrThrow33);
                        final String _tmpAdditionalInfo3;
                        _tmpAdditionalInfo3 = cursor.getString(columnIndexOrThrow34);
                        final String _tmpSubText;
                        _tmpSubText = cursor.getString(columnIndexOrThrow35);
                        final String _tmpDescriptionMarkup;
                        _tmpDescriptionMarkup = cursor.getString(columnIndexOrThrow36);
                        final double _tmpGiftCardBalance;
                        // giftCardBalance is a primitive double, so NULL reads as 0.0 and cannot
                        // be told apart from a zero balance.
                        _tmpGiftCardBalance = cursor.getDouble(columnIndexOrThrow37);
                        final Boolean _tmpIsLiked;
                        final Integer _tmp_7;
                        if (cursor.isNull(columnIndexOrThrow38)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = cursor.getInt(columnIndexOrThrow38);
                        }
                        if (_tmp_7 == null) {
                            _tmpIsLiked = null;
                        } else {
                            _tmpIsLiked = _tmp_7 != 0;
                        }
                        // The argument order must match the Coupon constructor exactly. Most
                        // neighbouring arguments share a type, so a swap still compiles but puts
                        // values in the wrong fields.
                        _item = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategory,_tmpShareType,_tmpIsSubscription,_tmpIsMultiUserPlan,_tmpSubscriptionId,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubText,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays alive for later re-runs
                    // and is released in finalize.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Synchronous lookup by id that blocks the calling thread. It returns the first matching row,
     * or null if none exists.
     */
    @Override
    public Coupon getCoupon(final long id) {
        final String _sql = "SELECT * FROM coupons WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Fails if called inside a suspending transaction, where a blocking query on this thread
        // could deadlock.
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied, so it is read in place and closed in finally even if a read
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTopImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "topImageUrl");
            final int _cursorIndexOfTopText = CursorUtil.getColumnIndexOrThrow(_cursor, "topText");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
            final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
            final int _cursorIndexOfIsPointsCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isPointsCard");
            final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikes");
            final int _cursorIndexOfBarcodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeNumber");
            final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeUrl");
            final int _cursorIndexOfBottomText = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomText");
            final int _cursorIndexOfBackUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backUrl");
            // The local name ends in Id, but the column read is ratingsCategory, the same one the
            // LiveData query maps to that constructor position.
            final int _cursorIndexOfRatingsCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingsCategory");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
            final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
            final int _cursorIndexOfIsMultiUserPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiUserPlan");
            final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsData");
            final int _cursorIndexOfAvailableStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStamps");
            final int _cursorIndexOfAdditionalInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo1");
            final int _cursorIndexOfAdditionalInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo2");
            final int _cursorIndexOfAdditionalInfo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo3");
            // The local name says JSON, but it is the plain subText column read as a string, with
            // no parsing here.
            final int _cursorIndexOfSubtextJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
            final int _cursorIndexOfDescriptionMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMarkup");
            final int _cursorIndexOfGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "giftCardBalance");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final Coupon _result;
            // Only the first row is used. Any further rows with the same id would be ignored.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSectionId;
                _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
                final String _tmpSectionName;
                _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                final int _tmpScheduleId;
                _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
                final long _tmpContentId;
                _tmpContentId = _cursor.getLong(_cursorIndexOfContentId);
                final String _tmpTopImageUrl;
                _tmpTopImageUrl = _cursor.getString(_cursorIndexOfTopImageUrl);
                final String _tmpTopText;
                _tmpTopText = _cursor.getString(_cursorIndexOfTopText);
                final String _tmpThumbUrl;
                _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                final String _tmpContentUrl;
                _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                final String _tmpBackgroundColor;
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Long _tmpExpiryDate;
                // Same NULL handling as the LiveData query: expiryDate stays null instead of
                // becoming 0.
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
                }
                final String _tmpIssueDate;
                _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                final Boolean _tmpActivated;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfActivated)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfActivated);
                }
                if (_tmp == null) {
                    _tmpActivated = null;
                } else {
                    _tmpActivated = _tmp != 0;
                }
                final boolean _tmpIsPointsCard;
                final int _tmp_1;
                // As in the LiveData query, NULL in these three flags reads as false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPointsCard);
                _tmpIsPointsCard = _tmp_1 != 0;
                final boolean _tmpFeatured;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFeatured);
                _tmpFeatured = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
                _tmpIsNew = _tmp_3 != 0;
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                final int _tmpDislikes;
                _tmpDislikes = _cursor.getInt(_cursorIndexOfDislikes);
                final String _tmpBarcodeNumber;
                _tmpBarcodeNumber = _cursor.getString(_cursorIndexOfBarcodeNumber);
                final String _tmpBarcodeUrl;
                _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
                final String _tmpBottomText;
                _tmpBottomText = _cursor.getString(_cursorIndexOfBottomText);
                final String _tmpBackUrl;
                _tmpBackUrl = _cursor.getString(_cursorIndexOfBackUrl);
                final String _tmpRatingsCategoryId;
                _tmpRatingsCategoryId = _cursor.getString(_cursorIndexOfRatingsCategoryId);
                final String _tmpShareType;
                _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
                final Boolean _tmpIsSubscription;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsSubscription)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscription);
                }
                if (_tmp_4 == null) {
                    _tmpIsSubscription = null;
                } else {
                    _tmpIsSubscription = _tmp_4 != 0;
                }
                final Boolean _tmpIsMultiUserPlan;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsMultiUserPlan)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsMultiUserPlan);
                }
                if (_tmp_5 == null) {
                    _tmpIsMultiUserPlan = null;
                } else {
                    _tmpIsMultiUserPlan = _tmp_5 != 0;
                }
                final Integer _tmpSubscriptionId;
                if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
                    _tmpSubscriptionId = null;
                } else {
                    _tmpSubscriptionId = _cursor.getInt(_cursorIndexOfSubscriptionId);
                }
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                final ArrayList<CouponTags> _tmpTags;
                _tmpTags = __couponTagsArrayConverter.toArray(_tmp_6);
                final Integer _tmpAvailableStamps;
                if (_cursor.isNull(_cursorIndexOfAvailableStamps)) {
                    _tmpAvailableStamps = null;
                } else {
                    _tmpAvailableStamps = _cursor.getInt(_cursorIndexOfAvailableStamps);
                }
                final String _tmpAdditionalInfo1;
                _tmpAdditionalInfo1 = _cursor.getString(_cursorIndexOfAdditionalInfo1);
                final String _tmpAdditionalInfo2;
                _tmpAdditionalInfo2 = _cursor.getString(_cursorIndexOfAdditionalInfo2);
                final String _tmpAdditionalInfo3;
                _tmpAdditionalInfo3 = _cursor.getString(_cursorIndexOfAdditionalInfo3);
                final String _tmpSubtextJSON;
                _tmpSubtextJSON = _cursor.getString(_cursorIndexOfSubtextJSON);
                final String _tmpDescriptionMarkup;
                _tmpDescriptionMarkup = _cursor.getString(_cursorIndexOfDescriptionMarkup);
                final double _tmpGiftCardBalance;
                _tmpGiftCardBalance = _cursor.getDouble(_cursorIndexOfGiftCardBalance);
                final Boolean _tmpIsLiked;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfIsLiked)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsLiked);
                }
                // The null check must come first, because comparing a null Integer with 0 would
                // unbox it and throw NullPointerException.
                _tmpIsLiked = _tmp_7 == null ? null : _tmp_7 != 0;
                // Constructor order must stay identical to the one in
                // getBottomCouponsWithThumbAndText.
                _result = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategoryId,_tmpShareType,_tmpIsSubscription,_tmpIsMultiUserPlan,_tmpSubscriptionId,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubtextJSON,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
            } else {
                // No row with this id gives null rather than an exception, so callers must handle
                // a missing coupon.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, because the statement is
            // returned to the pool for reuse. Unlike the LiveData query, this statement serves one
            // call only, so it is released here.
            _cursor.close();
            _statement.release();
        }
    }
}
