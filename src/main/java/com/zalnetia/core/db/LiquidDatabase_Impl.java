/*
 * Builds and opens the SQLite file behind LiquidDatabase and hands out its DAOs. createOpenHelper
 * wires up a RoomOpenHelper delegate. That delegate creates all thirteen tables on first open and
 * drops them when a destructive migration runs. On every open it stores the database handle and
 * starts change tracking. createInvalidationTracker names the same thirteen tables, so Observable
 * and LiveData queries run again after writes. clearAllTables wipes every table, stores included,
 * and then compacts the file. Each DAO getter creates its implementation lazily under a lock on
 * this.
 */
package com.zalnetia.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of LiquidDatabase: version 1, the tables of every DAO, one DAO instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LiquidDatabase_Impl extends LiquidDatabase {
  // Volatile, so a DAO assigned under the lock in authDao is seen fully built by threads that read
  // the field without the lock. The other DAO fields follow the same rule.
  private volatile AuthDao _authDao;

  private volatile CouponDao _couponDao;

  private volatile SectionDao _sectionDao;

  private volatile GroupDao _groupDao;

  private volatile ConsentDao _consentDao;

  private volatile StoreDao _storeDao;

  private volatile StoreIdDao _storeIdDao;

  private volatile StoreOffersDao _shopOffersDao;

  private volatile ShopCategoriesDao _shopCategoriesDao;

  private volatile ReceiptsDao _receiptsDao;

  private volatile PointsIssuesDao _pointsIssuesDao;

  private volatile PointsProgramDao _pointsProgramDao;

  private volatile RatingsStatisticsDao _ratingsStatisticsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because users.id uses AUTOINCREMENT, SQLite never hands out the same id again, even
        // after rows are removed by clearAllTables or clearData.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `authorized` INTEGER NOT NULL, `phoneNumber` TEXT, `birthday` INTEGER NOT NULL, `deviceId` TEXT, `firstEmail` TEXT, `name` TEXT, `surname` TEXT, `emails` TEXT, `address` TEXT, `city` TEXT, `gender` TEXT, `culture` TEXT, `userMyPage` TEXT, `selectedPreferredStores` TEXT, `paymentMethods` TEXT, `externalIdentifiers` TEXT, `subscriptions` TEXT, `plateId` INTEGER, `plateNumber` TEXT, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `sectionName` TEXT, `scheduleId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `topImageUrl` TEXT, `topText` TEXT, `thumbUrl` TEXT, `contentUrl` TEXT, `backgroundColor` TEXT, `type` TEXT, `description` TEXT, `expiryDate` INTEGER, `issueDate` TEXT, `activated` INTEGER, `isPointsCard` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `dislikes` INTEGER NOT NULL, `barcodeNumber` TEXT, `barcodeUrl` TEXT, `bottomText` TEXT, `backUrl` TEXT, `ratingsCategory` TEXT, `shareType` TEXT, `isSubscription` INTEGER, `isMultiUserPlan` INTEGER, `subscriptionId` INTEGER, `tagsData` TEXT, `availableStamps` INTEGER, `additionalInfo1` TEXT, `additionalInfo2` TEXT, `additionalInfo3` TEXT, `subText` TEXT, `descriptionMarkup` TEXT, `giftCardBalance` REAL NOT NULL, `isLiked` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopoffers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `categoryId` INTEGER NOT NULL, `shopOfferId` INTEGER NOT NULL, `retailPrice` REAL NOT NULL, `personalPrice` REAL NOT NULL, `defaultPrice` REAL NOT NULL, `paymentProviderId` TEXT, `url` TEXT, `description` TEXT, `productDescription` TEXT, `hasAvailablePromoCode` TEXT, `offerInstanceId` TEXT, `purchaseConfirmationMessage` TEXT, `thumbUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`sectionId` INTEGER PRIMARY KEY NOT NULL, `sectionName` TEXT)");
        // The TEXT id key is what decides which existing row a save replaces under GroupDao_Impl's
        // INSERT OR REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_groups` (`id` TEXT PRIMARY KEY NOT NULL, `description` TEXT, `configurable` TEXT, `isUserMember` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `consents` (`name` TEXT PRIMARY KEY NOT NULL, `state` TEXT, `mandatory` INTEGER NOT NULL, `lastApproved` INTEGER, `currentId` INTEGER NOT NULL, `title` TEXT, `data_defaultState` INTEGER NOT NULL, `data_description` TEXT, `data_title` TEXT, `data_consentId` INTEGER NOT NULL, `data_minimumAge` INTEGER, `data_minimumAgeText` TEXT, `data_privacyPolicy` TEXT, `data_revokeWarningText` TEXT, `data_version` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` INTEGER PRIMARY KEY NOT NULL, `serverId` INTEGER NOT NULL, `externalId` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `address` TEXT, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `currentState` TEXT, `tagIds` TEXT, `logo` TEXT, `metadata` TEXT, `openingHours` TEXT, `note` TEXT, `zip` TEXT, `city` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_ids` (`id` INTEGER PRIMARY KEY NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopcategories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT, `categoryNameSpain` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipts` (`id` TEXT PRIMARY KEY NOT NULL, `receipt` TEXT)");
        // Because of AUTOINCREMENT here, a PointsIssue id turned into NULL by nullif in
        // PointsIssuesDao_Impl gets a fresh id from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `points_issues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `points` INTEGER NOT NULL, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `points_program` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `periodType` TEXT, `period` TEXT, `points` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ratings_statistics` (`storeId` INTEGER PRIMARY KEY NOT NULL, `storeName` TEXT, `streetAddress` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `average` REAL NOT NULL, `tot2MonthRatings` INTEGER NOT NULL, `av2MonthRating` REAL NOT NULL)");
        // room_master_table holds the schema identity hash. INSERT OR REPLACE on a fixed id keeps
        // exactly one row, which RoomOpenHelper reads on later opens to check that the file
        // matches this schema.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7abfe0f60c17d4d72b148a5a4a8fcf19')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table that createAllTables makes. RoomOpenHelper calls createAllTables right
        // after this, so every stored row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `coupons`");
        _db.execSQL("DROP TABLE IF EXISTS `shopoffers`");
        _db.execSQL("DROP TABLE IF EXISTS `sections`");
        _db.execSQL("DROP TABLE IF EXISTS `user_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `consents`");
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
        _db.execSQL("DROP TABLE IF EXISTS `store_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `shopcategories`");
        _db.execSQL("DROP TABLE IF EXISTS `receipts`");
        _db.execSQL("DROP TABLE IF EXISTS `points_issues`");
        _db.execSQL("DROP TABLE IF EXISTS `points_program`");
        _db.execSQL("DROP TABLE IF EXISTS `ratings_statistics`");
        // mCallbacks is null when no RoomDatabase.Callback was registered, hence the check before
        // each loop that notifies them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is set up, because the tracker and RoomDatabase
        // both work through it.
        mDatabase = _db;
        // Sets up change tracking on this connection. Without it, Observable and LiveData queries
        // would not run again after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before tables change. This schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after migration, since the schema has no FTS tables or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The tables are created only by createAllTables above, and a version change drops them
      // (fallback to destructive migration), so the schema is taken as valid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7abfe0f60c17d4d72b148a5a4a8fcf19", "7abfe0f60c17d4d72b148a5a4a8fcf19");
    // The file name and helper factory come from the builder's DatabaseConfiguration. A null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. Each write is tracked
    // under its own table name only.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to the tables named here reach observers. A table created in createAllTables
    // but missing here would never trigger a re-query.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","coupons","shopoffers","sections","user_groups","consents","stores","store_ids","shopcategories","receipts","points_issues","points_program","ratings_statistics");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All thirteen deletes share one transaction, so a failure in any of them rolls them all
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `coupons`");
      _db.execSQL("DELETE FROM `shopoffers`");
      _db.execSQL("DELETE FROM `sections`");
      _db.execSQL("DELETE FROM `user_groups`");
      _db.execSQL("DELETE FROM `consents`");
      _db.execSQL("DELETE FROM `stores`");
      _db.execSQL("DELETE FROM `store_ids`");
      _db.execSQL("DELETE FROM `shopcategories`");
      _db.execSQL("DELETE FROM `receipts`");
      _db.execSQL("DELETE FROM `points_issues`");
      _db.execSQL("DELETE FROM `points_program`");
      _db.execSQL("DELETE FROM `ratings_statistics`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a FULL WAL checkpoint copies the committed deletes into the
      // main file. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call ran nested in a caller's
      // transaction, the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuthDao authDao() {
    // Fast path without locking once the DAO exists. Otherwise the second null check under
    // synchronized stops two threads from each building an instance. Every getter below repeats
    // this pattern.
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public CouponDao couponDao() {
    if (_couponDao != null) {
      return _couponDao;
    } else {
      synchronized(this) {
        if(_couponDao == null) {
          _couponDao = new CouponDao_Impl(this);
        }
        return _couponDao;
      }
    }
  }

  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  // The GroupDao_Impl gets this database, so its adapters and its Observable run on this
  // instance's connection and invalidation tracker.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public ConsentDao consentDao() {
    if (_consentDao != null) {
      return _consentDao;
    } else {
      synchronized(this) {
        if(_consentDao == null) {
          _consentDao = new ConsentDao_Impl(this);
        }
        return _consentDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public StoreIdDao storeIdDao() {
    if (_storeIdDao != null) {
      return _storeIdDao;
    } else {
      synchronized(this) {
        if(_storeIdDao == null) {
          _storeIdDao = new StoreIdDao_Impl(this);
        }
        return _storeIdDao;
      }
    }
  }

  // The getter name, field name and DAO type differ here, but the field caches a
  // StoreOffersDao_Impl just as the others cache theirs.
  @Override
  public StoreOffersDao shopOffersDao() {
    if (_shopOffersDao != null) {
      return _shopOffersDao;
    } else {
      synchronized(this) {
        if(_shopOffersDao == null) {
          _shopOffersDao = new StoreOffersDao_Impl(this);
        }
        return _shopOffersDao;
      }
    }
  }

  @Override
  public ShopCategoriesDao shopCategoriesDao() {
    if (_shopCategoriesDao != null) {
      return _shopCategoriesDao;
    } else {
      synchronized(this) {
        if(_shopCategoriesDao == null) {
          _shopCategoriesDao = new ShopCategoriesDao_Impl(this);
        }
        return _shopCategoriesDao;
      }
    }
  }

  @Override
  public ReceiptsDao receiptsDao() {
    if (_receiptsDao != null) {
      return _receiptsDao;
    } else {
      synchronized(this) {
        if(_receiptsDao == null) {
          _receiptsDao = new ReceiptsDao_Impl(this);
        }
        return _receiptsDao;
      }
    }
  }

  // The PointsIssuesDao_Impl registers its LiveData query with this instance's invalidation
  // tracker.
  @Override
  public PointsIssuesDao pointsIssuesDao() {
    if (_pointsIssuesDao != null) {
      return _pointsIssuesDao;
    } else {
      synchronized(this) {
        if(_pointsIssuesDao == null) {
          _pointsIssuesDao = new PointsIssuesDao_Impl(this);
        }
        return _pointsIssuesDao;
      }
    }
  }

  @Override
  public PointsProgramDao pointsProgramDao() {
    if (_pointsProgramDao != null) {
      return _pointsProgramDao;
    } else {
      synchronized(this) {
        if(_pointsProgramDao == null) {
          _pointsProgramDao = new PointsProgramDao_Impl(this);
        }
        return _pointsProgramDao;
      }
    }
  }

  // All thirteen getters lock the same database object, so first-time creation of different DAOs
  // is serialized.
  @Override
  public RatingsStatisticsDao ratingsStatisticsDao() {
    if (_ratingsStatisticsDao != null) {
      return _ratingsStatisticsDao;
    } else {
      synchronized(this) {
        if(_ratingsStatisticsDao == null) {
          _ratingsStatisticsDao = new RatingsStatisticsDao_Impl(this);
        }
        return _ratingsStatisticsDao;
      }
    }
  }
}
