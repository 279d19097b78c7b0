package com.zalnetia.core.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnetia.core.db.model.Coupon;
import java.util.List;

/**
 * Data access for the `coupons` table. It holds statements for insert-or-replace, update by id and
 * delete-all, and wraps the whole-list replace in a transaction.
 */
public final class CouponDao_Impl extends CouponDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Coupon> __insertionAdapterOfCoupon;

  /**
   * One converter instance serves both adapters, so inserts and updates encode tags the same way.
   */
  private final CouponTagsArrayConverter __couponTagsArrayConverter = new CouponTagsArrayConverter();

  private final EntityDeletionOrUpdateAdapter<Coupon> __updateAdapterOfCoupon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CouponDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, so a coupon not yet saved takes its key
        // from the table instead of landing on a row with id 0. OR REPLACE removes a row that
        // clashes on a key and writes the new one whole, so columns are overwritten, never merged.
        return "INSERT OR REPLACE INTO `coupons` (`id`,`sectionId`,`sectionName`,`scheduleId`,`contentId`,`topImageUrl`,`topText`,`thumbUrl`,`contentUrl`,`backgroundColor`,`type`,`description`,`expiryDate`,`issueDate`,`activated`,`isPointsCard`,`featured`,`isNew`,`likes`,`dislikes`,`barcodeNumber`,`barcodeUrl`,`bottomText`,`backUrl`,`ratingsCategory`,`shareType`,`isSubscription`,`isMultiUserPlan`,`subscriptionId`,`tagsData`,`availableStamps`,`additionalInfo1`,`additionalInfo2`,`additionalInfo3`,`subText`,`descriptionMarkup`,`giftCardBalance`,`isLiked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSectionId());
        if (value.getSectionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionName());
        }
        stmt.bindLong(4, value.getScheduleId());
        stmt.bindLong(5, value.getContentId());
        if (value.getTopImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopImageUrl());
        }
        if (value.getTopText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopText());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        // Expiry date is bound as an integer while issue date is bound as text, so the two columns
        // don't compare or sort alike.
        if (value.getExpiryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getExpiryDate());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssueDate());
        }
        // Nullable Boolean columns keep three states: NULL, 1 for true and 0 for false.
        final Integer _tmp;
        if (value.getActivated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActivated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // Primitive flags can't be null, so these always store 0 or 1.
        final int _tmp_1;
        _tmp_1 = value.isPointsCard() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getLikes());
        stmt.bindLong(20, value.getDislikes());
        if (value.getBarcodeNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBarcodeNumber());
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcodeUrl());
        }
        if (value.getBottomText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBottomText());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBackUrl());
        }
        if (value.getRatingsCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRatingsCategory());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareType());
        }
        final Integer _tmp_4;
        if (value.isSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isMultiUserPlan() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isMultiUserPlan() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_5);
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSubscriptionId());
        }
        final String _tmp_6;
        // The tag array is stored as one string made by the converter. A null from the converter
        // is stored as NULL.
        _tmp_6 = __couponTagsArrayConverter.fromArray(value.getTagsData());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (value.getAvailableStamps() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getAvailableStamps());
        }
        if (value.getAdditionalInfo1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAdditionalInfo1());
        }
        if (value.getAdditionalInfo2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAdditionalInfo2());
        }
        if (value.getAdditionalInfo3() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAdditionalInfo3());
        }
        if (value.getSubText() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSubText());
        }
        if (value.getDescriptionMarkup() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDescriptionMarkup());
        }
        // The balance is a primitive double and is always bound, so this column is never NULL from
        // here.
        stmt.bindDouble(37, value.getGiftCardBalance());
        final Integer _tmp_7;
        if (value.isLiked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_7);
        }
      }
    };
    this.__updateAdapterOfCoupon = new EntityDeletionOrUpdateAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails this statement on a constraint clash and undoes only this statement's
        // changes. A coupon whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `coupons` SET `id` = ?,`sectionId` = ?,`sectionName` = ?,`scheduleId` = ?,`contentId` = ?,`topImageUrl` = ?,`topText` = ?,`thumbUrl` = ?,`contentUrl` = ?,`backgroundColor` = ?,`type` = ?,`description` = ?,`expiryDate` = ?,`issueDate` = ?,`activated` = ?,`isPointsCard` = ?,`featured` = ?,`isNew` = ?,`likes` = ?,`dislikes` = ?,`barcodeNumber` = ?,`barcodeUrl` = ?,`bottomText` = ?,`backUrl` = ?,`ratingsCategory` = ?,`shareType` = ?,`isSubscription` = ?,`isMultiUserPlan` = ?,`subscriptionId` = ?,`tagsData` = ?,`availableStamps` = ?,`additionalInfo1` = ?,`additionalInfo2` = ?,`additionalInfo3` = ?,`subText` = ?,`descriptionMarkup` = ?,`giftCardBalance` = ?,`isLiked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSectionId());
        if (value.getSectionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionName());
        }
        stmt.bindLong(4, value.getScheduleId());
        stmt.bindLong(5, value.getContentId());
        if (value.getTopImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopImageUrl());
        }
        if (value.getTopText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopText());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentUrl());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBackgroundColor());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getExpiryDate());
        }
        if (value.getIssueDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIssueDate());
        }
        final Integer _tmp;
        if (value.getActivated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActivated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isPointsCard() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        stmt.bindLong(19, value.getLikes());
        stmt.bindLong(20, value.getDislikes());
        if (value.getBarcodeNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBarcodeNumber());
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcodeUrl());
        }
        if (value.getBottomText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBottomText());
        }
        if (value.getBackUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBackUrl());
        }
        if (value.getRatingsCategory() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRatingsCategory());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareType());
        }
        final Integer _tmp_4;
        if (value.isSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isMultiUserPlan() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isMultiUserPlan() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_5);
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSubscriptionId());
        }
        final String _tmp_6;
        _tmp_6 = __couponTagsArrayConverter.fromArray(value.getTagsData());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (value.getAvailableStamps() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getAvailableStamps());
        }
        if (value.getAdditionalInfo1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAdditionalInfo1());
        }
        if (value.getAdditionalInfo2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAdditionalInfo2());
        }
        if (value.getAdditionalInfo3() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAdditionalInfo3());
        }
        if (value.getSubText() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSubText());
        }
        if (value.getDescriptionMarkup() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDescriptionMarkup());
        }
        stmt.bindDouble(37, value.getGiftCardBalance());
        final Integer _tmp_7;
        if (value.isLiked() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isLiked() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_7);
        }
        // This reads the same getter as index 1, so the SET and the WHERE always carry one id and
        // an update never changes a coupon's key.
        stmt.bindLong(39, value.getId());
      }
    };
    // This compiled statement is shared. Every acquire must be paired with a release, or later
    // calls can't reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM coupons";
        return _query;
      }
    };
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
  public void deleteAndInsertInTransaction(final List<Coupon> coupons) {
    __db.beginTransaction();
    try {
      super.deleteAndInsertInTransaction(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
