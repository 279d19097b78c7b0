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
import java.util.concurrent.Callable;

/**
 * Room data access for coupon rows. Each query returns a LiveData holding at most one Coupon, and
 * the value is refreshed automatically when the coupons table changes.
 */
public final class CouponDao_Impl extends CouponDao {
  private final RoomDatabase __db;

  /**
   * A single converter instance is reused for every row read by this DAO.
   */
  private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter();

  /**
   * Observes the first coupon in the given section that has both a thumbnail and a content URL, or
   * null when none does.
   */
  @Override
    public LiveData<Coupon> getFirstOfActionSection(final long actionSectionId) {
      // Only rows where both thumbUrl and contentUrl are set can match, so in this method those
      // two columns are never read as null. LIMIT 1 with no ORDER BY means that, when several rows
      // match, the one returned is whichever SQLite yields first.
      final String _sql = "SELECT * FROM coupons WHERE sectionId = ? AND thumbUrl is NOT NULL AND contentUrl is NOT NULL LIMIT 1";
      // One bind slot, matching the single placeholder in the SQL.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Bind positions start at 1, not 0.
      _statement.bindLong(_argIndex, actionSectionId);
      // The LiveData re-runs call() whenever the invalidation tracker reports a change to the
      // coupons table. A query that reads another table must list that table here too, or it will
      // not refresh when only that table changes. The false argument means the query is not
      // wrapped in a transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<Coupon>() {
        // Runs only when this callable is garbage-collected, not after each query. The same
        // statement is re-bound and re-run on every refresh of the LiveData, so releasing it back
        // to the pool sooner would leave later runs using a statement that another query may
        // already have taken.
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public Coupon call() throws Exception {
          // The statement is re-run against the current table contents on every invalidation, so
          // each call sees fresh data.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name rather than assumed. If a column is renamed
            // or dropped, the first query throws at once instead of reading the wrong field.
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
            final int _cursorIndexOfRatingsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingsCategory");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
            final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
            final int _cursorIndexOfIsMultiUserPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiUserPlan");
            final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
            final int _cursorIndexOfTagsData = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsData");
            final int _cursorIndexOfAvailableStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStamps");
            final int _cursorIndexOfAdditionalInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo1");
            final int _cursorIndexOfAdditionalInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo2");
            final int _cursorIndexOfAdditionalInfo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo3");
            final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
            final int _cursorIndexOfDescriptionMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMarkup");
            final int _cursorIndexOfGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "giftCardBalance");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final Coupon _result;
            // With no matching row the result is null, and the LiveData emits null. Observers must
            // handle that case.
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
              // Cursor.getLong returns 0 for SQL NULL, so the null check comes first. Without it,
              // a missing expiry date would be indistinguishable from a stored 0.
              if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = _cursor.getLong(_cursorIndexOfExpiryDate);
              }
              final String _tmpIssueDate;
              _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
              final Boolean _tmpActivated;
              final Integer _tmp;
              // This is a nullable flag stored as an integer. NULL maps to null, 0 to false, and
              // any other value to true. For example, 1 and 2 both become true.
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
              // This column is read as a primitive, so a NULL here reads as 0 and becomes false
              // rather than failing.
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
              final String _tmpRatingsCategory;
              _tmpRatingsCategory = _cursor.getString(_cursorIndexOfRatingsCategory);
              final String _tmpShareType;
              _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
              final Boolean _tmpIsSubscription;
              final Integer _tmp_4;
              // Nullable integer flag: NULL gives null, 0 gives false, and any other value gives
              // true.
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
              // Same mapping as the other nullable flags: NULL, zero and non-zero map to null,
              // false and true.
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
              // The null check is needed because getInt would turn NULL into 0, and 0 could be a
              // real subscription id.
              if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
                _tmpSubscriptionId = null;
              } else {
                _tmpSubscriptionId = _cursor.getInt(_cursorIndexOfSubscriptionId);
              }
              final String _tmpTagsData;
              _tmpTagsData = _cursor.getString(_cursorIndexOfTagsData);
              final ArrayList<CouponTags> _tmpTags;
              // The raw tagsData text is turned into the tag list by the shared converter.
              // Whatever the converter does with a null or malformed string is what Coupon
              // receives.
              _tmpTags = __couponTagsArrayConverter.toArray(_tmpTagsData);
              final Integer _tmpAvailableStamps;
              // Same null check: without it, "no stamp count" and a count of 0 would look the
              // same.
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
              final String _tmpSubText;
              _tmpSubText = _cursor.getString(_cursorIndexOfSubText);
              final String _tmpDescriptionMarkup;
              _tmpDescriptionMarkup = _cursor.getString(_cursorIndexOfDescriptionMarkup);
              final double _tmpGiftCardBalance;
              // Read as a primitive double, so a NULL balance arrives as 0.0.
              _tmpGiftCardBalance = _cursor.getDouble(_cursorIndexOfGiftCardBalance);
              final Boolean _tmpIsLiked;
              final Integer _tmp_6;
              // NULL gives null, meaning no like state is stored. Otherwise any non-zero value
              // counts as liked.
              if (_cursor.isNull(_cursorIndexOfIsLiked)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsLiked);
              }
              if (_tmp_6 == null) {
                _tmpIsLiked = null;
              } else {
                _tmpIsLiked = _tmp_6 != 0;
              }
              // Arguments are positional and must follow the Coupon constructor's parameter order
              // exactly. Swapping two of the same type, such as likes and dislikes or any two
              // Strings, still compiles but silently puts values in the wrong fields.
              _result = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategory,_tmpShareType,_tmpIsSubscription,_tmpIsMultiUserPlan,_tmpSubscriptionId,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubText,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
  }

  /**
   * Observes the first coupon in the given section, whatever its URLs, or null when the section
   * has none.
   */
  @Override
    public LiveData<Coupon> getFirstOfSection(final long sectionId) {
      // Unlike getFirstOfActionSection, this has no URL filter, so thumbUrl and contentUrl may
      // come back null here. With no ORDER BY, which matching row is returned is left to SQLite.
      final String _sql = "SELECT * FROM coupons WHERE sectionId = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, sectionId);
      return __db.getInvalidationTracker().createLiveData(new String[]{"coupons"}, false, new Callable<Coupon>() {
        // Same rule as in getFirstOfActionSection. This callable owns the statement for as long as
        // the LiveData can re-query, so the release waits until the callable itself is
        // garbage-collected.
        @Override
        public void finalize() {
          _statement.release();
        }

        @Override
        public Coupon call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Name lookups throw on a missing column, so a schema mismatch fails at the first
            // query.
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
            final int _cursorIndexOfRatingsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingsCategory");
            final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
            final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscription");
            final int _cursorIndexOfIsMultiUserPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiUserPlan");
            final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
            final int _cursorIndexOfTagsData = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsData");
            final int _cursorIndexOfAvailableStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "availableStamps");
            final int _cursorIndexOfAdditionalInfo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo1");
            final int _cursorIndexOfAdditionalInfo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo2");
            final int _cursorIndexOfAdditionalInfo3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo3");
            final int _cursorIndexOfSubText = CursorUtil.getColumnIndexOrThrow(_cursor, "subText");
            final int _cursorIndexOfDescriptionMarkup = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionMarkup");
            final int _cursorIndexOfGiftCardBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "giftCardBalance");
            final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
            final Coupon _result;
            // No row for this section gives a null result, which the LiveData passes on to
            // observers as null.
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
              // NULL in this non-null flag reads as 0, so it becomes false.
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
              final String _tmpRatingsCategory;
              _tmpRatingsCategory = _cursor.getString(_cursorIndexOfRatingsCategory);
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
              // Check for NULL first, because getInt would report 0 for it.
              if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
                _tmpSubscriptionId = null;
              } else {
                _tmpSubscriptionId = _cursor.getInt(_cursorIndexOfSubscriptionId);
              }
              final String _tmpTagsData;
              _tmpTagsData = _cursor.getString(_cursorIndexOfTagsData);
              final ArrayList<CouponTags> _tmpTags;
              // The converter alone decides how a null or empty tagsData becomes a tag list.
              _tmpTags = __couponTagsArrayConverter.toArray(_tmpTagsData);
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
              final String _tmpSubText;
              _tmpSubText = _cursor.getString(_cursorIndexOfSubText);
              final String _tmpDescriptionMarkup;
              _tmpDescriptionMarkup = _cursor.getString(_cursorIndexOfDescriptionMarkup);
              final double _tmpGiftCardBalance;
              // A NULL balance reads as 0.0, since the value is stored in a primitive double.
              _tmpGiftCardBalance = _cursor.getDouble(_cursorIndexOfGiftCardBalance);
              final Boolean _tmpIsLiked;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfIsLiked)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsLiked);
              }
              if (_tmp_6 == null) {
                _tmpIsLiked = null;
              } else {
                _tmpIsLiked = _tmp_6 != 0;
              }
              // Positional call. Keep the order in step with the Coupon constructor and with the
              // column reads above.
              _result = new Coupon(_tmpId,_tmpSectionId,_tmpSectionName,_tmpScheduleId,_tmpContentId,_tmpTopImageUrl,_tmpTopText,_tmpThumbUrl,_tmpContentUrl,_tmpBackgroundColor,_tmpType,_tmpDescription,_tmpExpiryDate,_tmpIssueDate,_tmpActivated,_tmpIsPointsCard,_tmpFeatured,_tmpIsNew,_tmpLikes,_tmpDislikes,_tmpBarcodeNumber,_tmpBarcodeUrl,_tmpBottomText,_tmpBackUrl,_tmpRatingsCategory,_tmpShareType,_tmpIsSubscription,_tmpIsMultiUserPlan,_tmpSubscriptionId,_tmpTags,_tmpAvailableStamps,_tmpAdditionalInfo1,_tmpAdditionalInfo2,_tmpAdditionalInfo3,_tmpSubText,_tmpDescriptionMarkup,_tmpGiftCardBalance,_tmpIsLiked);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      });
  }
}
