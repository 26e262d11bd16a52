/*
 * Defines the concrete local database: the SQL schema of six tables, a check that an opened file
 * still matches that schema, and one lazily built DAO per table family. Room's RoomOpenHelper
 * drives the open path. It calls createAllTables on a fresh file, dropAllTables plus
 * createAllTables on a destructive migration, onValidateSchema to compare live tables with the
 * expected ones, and then onOpen. onOpen stores the handle and starts change tracking before the
 * registered callbacks run. clearAllTables and the DAO getters run on this same instance and need
 * the helper that createOpenHelper returns.
 */
package id.co.dorratia.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import id.co.dorratia.data.local.dao.AccountDao;
import id.co.dorratia.data.local.dao.AccountDao_Impl;
import id.co.dorratia.data.local.dao.BizSolutionCategoryDao;
import id.co.dorratia.data.local.dao.BizSolutionCategoryDao_Impl;
import id.co.dorratia.data.local.dao.BizSolutionDao;
import id.co.dorratia.data.local.dao.BizSolutionDao_Impl;
import id.co.dorratia.data.local.dao.BizSolutionPackageDao;
import id.co.dorratia.data.local.dao.BizSolutionPackageDao_Impl;
import id.co.dorratia.data.local.dao.BizSolutionRequestDao;
import id.co.dorratia.data.local.dao.BizSolutionRequestDao_Impl;
import id.co.dorratia.data.local.dao.ProductDao;
import id.co.dorratia.data.local.dao.ProductDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The unchecked and deprecation warnings are suppressed for the whole class, so new code added
 * here will not surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once by its getter under the instance lock. The field
  // is volatile so that the unsynchronized first read in the getter sees a fully built object.
  private volatile AccountDao _accountDao;

  private volatile ProductDao _productDao;

  private volatile BizSolutionCategoryDao _bizSolutionCategoryDao;

  private volatile BizSolutionDao _bizSolutionDao;

  private volatile BizSolutionPackageDao _bizSolutionPackageDao;

  private volatile BizSolutionRequestDao _bizSolutionRequestDao;

  // Builds the SQLite open helper for this database. The helper's callback is a RoomOpenHelper
  // around the delegate below, so schema creation, migration and validation all run through it
  // whenever the file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide between a plain open, the configured migrations and a
    // destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must agree with the notNull flag of the same column in
        // onValidateSchema. If the two disagree, a freshly created table would fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_account` (`account_id` INTEGER NOT NULL, `account_server_id` INTEGER NOT NULL, `account_firebase_id` TEXT NOT NULL, `account_name` TEXT NOT NULL, `account_email` TEXT NOT NULL, `account_phone` TEXT NOT NULL, `account_province_name` TEXT NOT NULL, `account_city_name` TEXT NOT NULL, `account_district_name` TEXT NOT NULL, `account_village_name` TEXT NOT NULL, `account_token` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_biz_solution_category` (`biz_solution_category_id` INTEGER NOT NULL, `biz_solution_category_name` TEXT NOT NULL, `biz_solution_category_image_url` TEXT NOT NULL, `lastSync` TEXT, PRIMARY KEY(`biz_solution_category_id`))");
        // biz_solution_category_id is a nullable INTEGER, and no foreign key ties it to
        // tb_biz_solution_category. Rows may therefore point at a category that is absent or carry
        // no category at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_biz_solution` (`biz_solution_id` INTEGER NOT NULL, `biz_solution_category_id` INTEGER, `biz_solution_brand_name` TEXT NOT NULL, `biz_solution_company_name` TEXT NOT NULL, `biz_solution_short_desc` TEXT NOT NULL, `biz_solution_image_url` TEXT NOT NULL, `biz_solution_excellence` TEXT NOT NULL, PRIMARY KEY(`biz_solution_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_biz_solution_package` (`biz_solution_package_id` INTEGER NOT NULL, `biz_solution_package_owner_id` INTEGER NOT NULL, `biz_solution_package_name` TEXT NOT NULL, `biz_solution_package_desc` TEXT NOT NULL, `biz_solution_package_bep_duration` INTEGER NOT NULL, `biz_solution_package_delivery_time` INTEGER NOT NULL, `biz_solution_package_supported_area` TEXT, `biz_solution_package_total_price` TEXT NOT NULL, `biz_solution_package_total_vat` TEXT NOT NULL, `biz_solution_package_requirements` TEXT NOT NULL, `biz_solution_package_items` TEXT, PRIMARY KEY(`biz_solution_package_id`))");
        // The primary key of this table is the TEXT request number, not the INTEGER request id.
        // Inserting two rows with the same number therefore collides even if their ids differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_biz_solution_request` (`biz_solution_request_id` INTEGER NOT NULL, `biz_solution_request_status_name` TEXT NOT NULL, `biz_solution_request_number` TEXT NOT NULL, `biz_solution_request_pks_file_url` TEXT, `biz_solution_request_package_info` TEXT NOT NULL, `biz_solution_request_transaction_info` TEXT, `biz_solution_request_step_logs` TEXT NOT NULL, `biz_solution_request_apply_data` TEXT, PRIMARY KEY(`biz_solution_request_number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_product` (`product_id` INTEGER NOT NULL, `product_sku` TEXT NOT NULL, `product_owner_id` INTEGER NOT NULL, `product_unit_id` INTEGER NOT NULL, `product_view_total` INTEGER NOT NULL, `product_unit_name` TEXT NOT NULL, `product_name` TEXT NOT NULL, `product_price` TEXT NOT NULL, `product_description` TEXT NOT NULL, `product_purchase_guideline` TEXT NOT NULL, `product_shareable_link` TEXT NOT NULL, `product_images` TEXT, `is_product_active` INTEGER NOT NULL, `lastSync` TEXT, PRIMARY KEY(`product_id`))");
        // room_master_table holds the schema identity that RoomOpenHelper reads back on later
        // opens to detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row. A rebuild that runs this again
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71d8c03fa11b74464a843aa4c1bf1d99')");
      }

      // Removes the six data tables only. room_master_table is left in place, and the next
      // createAllTables replaces its single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_account`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_biz_solution_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_biz_solution`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_biz_solution_package`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_biz_solution_request`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_product`");
        // The callbacks list is held by the base class and may be null when none were registered.
        // Each callback is told the old data was discarded, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after a brand-new file has had its tables created. It only forwards to the registered
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation or migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before anything else runs, so work started from
        // the callbacks below can use this database.
        mDatabase = _db;
        // Change tracking is set up before the user callbacks. Any writes those callbacks make are
        // then seen by observers of the six tracked tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search content-sync triggers before migrations run. The empty
      // shadow-table map in createInvalidationTracker shows that none of these tables are FTS
      // tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because there are no FTS triggers or views to rebuild after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the six tables in a fixed order against their expected column sets and stops at the
      // first mismatch. The failure message names the table and its entity class, then prints the
      // expected and found descriptions so a broken migration can be diagnosed. RoomOpenHelper
      // treats a false result as a failed open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map's initial capacity equals its column count: 11 here, then 4, 7, 11, 8 and 14
        // for the later tables. Adding a column in createAllTables needs a matching entry here, or
        // the comparison fails.
        final HashMap<String, TableInfo.Column> _columnsTbAccount = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, declared type, notNull, position in the primary key (1 is
        // the first key column, 0 means not a key column), default value and origin.
        _columnsTbAccount.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_server_id", new TableInfo.Column("account_server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_firebase_id", new TableInfo.Column("account_firebase_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_email", new TableInfo.Column("account_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_phone", new TableInfo.Column("account_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_province_name", new TableInfo.Column("account_province_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_city_name", new TableInfo.Column("account_city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_district_name", new TableInfo.Column("account_district_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_village_name", new TableInfo.Column("account_village_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_token", new TableInfo.Column("account_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets mean validation expects the live table to have
        // none. A migration that adds an index without declaring it here would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbAccount = new TableInfo("tb_account", _columnsTbAccount, _foreignKeysTbAccount, _indicesTbAccount);
        // Reads the actual columns, foreign keys and indices of the live table, and equals
        // compares them with the expected TableInfo.
        final TableInfo _existingTbAccount = TableInfo.read(_db, "tb_account");
        if (!_infoTbAccount.equals(_existingTbAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_account(id.co.dorratia.data.model.database.Account).\n"
                  + " Expected:\n" + _infoTbAccount + "\n"
                  + " Found:\n" + _existingTbAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsTbBizSolutionCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsTbBizSolutionCategory.put("biz_solution_category_id", new TableInfo.Column("biz_solution_category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionCategory.put("biz_solution_category_name", new TableInfo.Column("biz_solution_category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionCategory.put("biz_solution_category_image_url", new TableInfo.Column("biz_solution_category_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionCategory.put("lastSync", new TableInfo.Column("lastSync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBizSolutionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBizSolutionCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBizSolutionCategory = new TableInfo("tb_biz_solution_category", _columnsTbBizSolutionCategory, _foreignKeysTbBizSolutionCategory, _indicesTbBizSolutionCategory);
        final TableInfo _existingTbBizSolutionCategory = TableInfo.read(_db, "tb_biz_solution_category");
        if (!_infoTbBizSolutionCategory.equals(_existingTbBizSolutionCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_biz_solution_category(id.co.dorratia.data.model.database.BizSolutionCategory).\n"
                  + " Expected:\n" + _infoTbBizSolutionCategory + "\n"
                  + " Found:\n" + _existingTbBizSolutionCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTbBizSolution = new HashMap<String, TableInfo.Column>(7);
        _columnsTbBizSolution.put("biz_solution_id", new TableInfo.Column("biz_solution_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here, matching the missing NOT NULL on this column in the CREATE
        // statement.
        _columnsTbBizSolution.put("biz_solution_category_id", new TableInfo.Column("biz_solution_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolution.put("biz_solution_brand_name", new TableInfo.Column("biz_solution_brand_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolution.put("biz_solution_company_name", new TableInfo.Column("biz_solution_company_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolution.put("biz_solution_short_desc", new TableInfo.Column("biz_solution_short_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolution.put("biz_solution_image_url", new TableInfo.Column("biz_solution_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolution.put("biz_solution_excellence", new TableInfo.Column("biz_solution_excellence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBizSolution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBizSolution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBizSolution = new TableInfo("tb_biz_solution", _columnsTbBizSolution, _foreignKeysTbBizSolution, _indicesTbBizSolution);
        final TableInfo _existingTbBizSolution = TableInfo.read(_db, "tb_biz_solution");
        if (!_infoTbBizSolution.equals(_existingTbBizSolution)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_biz_solution(id.co.dorratia.data.model.database.BizSolution).\n"
                  + " Expected:\n" + _infoTbBizSolution + "\n"
                  + " Found:\n" + _existingTbBizSolution);
        }
        final HashMap<String, TableInfo.Column> _columnsTbBizSolutionPackage = new HashMap<String, TableInfo.Column>(11);
        _columnsTbBizSolutionPackage.put("biz_solution_package_id", new TableInfo.Column("biz_solution_package_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_owner_id", new TableInfo.Column("biz_solution_package_owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_name", new TableInfo.Column("biz_solution_package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_desc", new TableInfo.Column("biz_solution_package_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_bep_duration", new TableInfo.Column("biz_solution_package_bep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_delivery_time", new TableInfo.Column("biz_solution_package_delivery_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_supported_area", new TableInfo.Column("biz_solution_package_supported_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_total_price", new TableInfo.Column("biz_solution_package_total_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_total_vat", new TableInfo.Column("biz_solution_package_total_vat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_requirements", new TableInfo.Column("biz_solution_package_requirements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionPackage.put("biz_solution_package_items", new TableInfo.Column("biz_solution_package_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBizSolutionPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBizSolutionPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBizSolutionPackage = new TableInfo("tb_biz_solution_package", _columnsTbBizSolutionPackage, _foreignKeysTbBizSolutionPackage, _indicesTbBizSolutionPackage);
        final TableInfo _existingTbBizSolutionPackage = TableInfo.read(_db, "tb_biz_solution_package");
        if (!_infoTbBizSolutionPackage.equals(_existingTbBizSolutionPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_biz_solution_package(id.co.dorratia.data.model.database.BizSolutionPackage).\n"
                  + " Expected:\n" + _infoTbBizSolutionPackage + "\n"
                  + " Found:\n" + _existingTbBizSolutionPackage);
        }
        final HashMap<String, TableInfo.Column> _columnsTbBizSolutionRequest = new HashMap<String, TableInfo.Column>(8);
        // The primary-key position is 0 for the request id but 1 for the request number below.
        // This is how validation encodes that the TEXT number is the only key column.
        _columnsTbBizSolutionRequest.put("biz_solution_request_id", new TableInfo.Column("biz_solution_request_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_status_name", new TableInfo.Column("biz_solution_request_status_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_number", new TableInfo.Column("biz_solution_request_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_pks_file_url", new TableInfo.Column("biz_solution_request_pks_file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_package_info", new TableInfo.Column("biz_solution_request_package_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_transaction_info", new TableInfo.Column("biz_solution_request_transaction_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_step_logs", new TableInfo.Column("biz_solution_request_step_logs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBizSolutionRequest.put("biz_solution_request_apply_data", new TableInfo.Column("biz_solution_request_apply_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBizSolutionRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBizSolutionRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBizSolutionRequest = new TableInfo("tb_biz_solution_request", _columnsTbBizSolutionRequest, _foreignKeysTbBizSolutionRequest, _indicesTbBizSolutionRequest);
        final TableInfo _existingTbBizSolutionRequest = TableInfo.read(_db, "tb_biz_solution_request");
        if (!_infoTbBizSolutionRequest.equals(_existingTbBizSolutionRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_biz_solution_request(id.co.dorratia.data.model.database.BizSolutionRequest).\n"
                  + " Expected:\n" + _infoTbBizSolutionRequest + "\n"
                  + " Found:\n" + _existingTbBizSolutionRequest);
        }
        // The 14 product columns include is_product_active, stored as an INTEGER that may not be
        // null.
        final HashMap<String, TableInfo.Column> _columnsTbProduct = new HashMap<String, TableInfo.Column>(14);
        _columnsTbProduct.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_sku", new TableInfo.Column("product_sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_owner_id", new TableInfo.Column("product_owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_unit_id", new TableInfo.Column("product_unit_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_view_total", new TableInfo.Column("product_view_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_unit_name", new TableInfo.Column("product_unit_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_price", new TableInfo.Column("product_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_description", new TableInfo.Column("product_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_purchase_guideline", new TableInfo.Column("product_purchase_guideline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_shareable_link", new TableInfo.Column("product_shareable_link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("product_images", new TableInfo.Column("product_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("is_product_active", new TableInfo.Column("is_product_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("lastSync", new TableInfo.Column("lastSync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProduct = new TableInfo("tb_product", _columnsTbProduct, _foreignKeysTbProduct, _indicesTbProduct);
        final TableInfo _existingTbProduct = TableInfo.read(_db, "tb_product");
        if (!_infoTbProduct.equals(_existingTbProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_product(id.co.dorratia.data.model.database.Product).\n"
                  + " Expected:\n" + _infoTbProduct + "\n"
                  + " Found:\n" + _existingTbProduct);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "71d8c03fa11b74464a843aa4c1bf1d99", "41f2ddfab298c69afafd738c50173592");
    // The open-helper configuration carries only the context, the database name from the Room
    // configuration and the callback above. Version and migration handling live in that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite implementation underneath can
    // be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the six tables whose writes should notify observers. A table left out of this list
  // would never trigger a refresh of queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_account","tb_biz_solution_category","tb_biz_solution","tb_biz_solution_package","tb_biz_solution_request","tb_product");
  }

  // Empties every data table in one transaction while keeping the schema and room_master_table. It
  // then reclaims file space.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's beginTransaction, rather than the raw handle, keeps the
      // invalidation tracker informed. Observers of all six tables are notified once the
      // transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_account`");
      _db.execSQL("DELETE FROM `tb_biz_solution_category`");
      _db.execSQL("DELETE FROM `tb_biz_solution`");
      _db.execSQL("DELETE FROM `tb_biz_solution_package`");
      _db.execSQL("DELETE FROM `tb_biz_solution_request`");
      _db.execSQL("DELETE FROM `tb_product`");
      // Only marks success. If any DELETE throws, this is skipped and endTransaction rolls back
      // every delete, leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so the checkpoint and vacuum are attempted even after a
      // failed delete.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so deleted pages are written into the main file
      // before VACUUM. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this method was called inside an outer
      // transaction, that transaction is still open here, so the rows are cleared but the file is
      // not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the fast path returns the cached DAO without locking. Only the
  // first callers take the lock, and the second null check inside it stops two threads from each
  // building an instance.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // Every DAO getter locks on this same database object, so first-time creation of different
      // DAOs is also serialized.
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Same lazy, once-only creation as accountDao, for the category DAO.
  @Override
  public BizSolutionCategoryDao bizSolutionCategoryDao() {
    if (_bizSolutionCategoryDao != null) {
      return _bizSolutionCategoryDao;
    } else {
      synchronized(this) {
        if(_bizSolutionCategoryDao == null) {
          _bizSolutionCategoryDao = new BizSolutionCategoryDao_Impl(this);
        }
        return _bizSolutionCategoryDao;
      }
    }
  }

  // Same lazy, once-only creation as accountDao, for the biz solution DAO.
  @Override
  public BizSolutionDao bizSolutionDao() {
    if (_bizSolutionDao != null) {
      return _bizSolutionDao;
    } else {
      synchronized(this) {
        if(_bizSolutionDao == null) {
          _bizSolutionDao = new BizSolutionDao_Impl(this);
        }
        return _bizSolutionDao;
      }
    }
  }

  // Same lazy, once-only creation as accountDao, for the package DAO.
  @Override
  public BizSolutionPackageDao bizSolutionPackageDao() {
    if (_bizSolutionPackageDao != null) {
      return _bizSolutionPackageDao;
    } else {
      synchronized(this) {
        if(_bizSolutionPackageDao == null) {
          _bizSolutionPackageDao = new BizSolutionPackageDao_Impl(this);
        }
        return _bizSolutionPackageDao;
      }
    }
  }

  // Same lazy, once-only creation as accountDao, for the request DAO.
  @Override
  public BizSolutionRequestDao bizSolutionRequestDao() {
    if (_bizSolutionRequestDao != null) {
      return _bizSolutionRequestDao;
    } else {
      synchronized(this) {
        if(_bizSolutionRequestDao == null) {
          _bizSolutionRequestDao = new BizSolutionRequestDao_Impl(this);
        }
        return _bizSolutionRequestDao;
      }
    }
  }

  // Same lazy, once-only creation as accountDao, for the product DAO.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
