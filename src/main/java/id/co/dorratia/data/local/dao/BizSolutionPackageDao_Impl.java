/*
 * Stores and loads BizSolutionPackage objects in the SQLite table tb_biz_solution_package through
 * Room, mapping each object to eleven columns and back. Ints and nullable strings are bound
 * directly, while the requirement list and item list pass through one shared Converters instance:
 * to a string on every write and back to a list on every read. The constructor prepares one helper
 * per write query, and each public method runs its work inside a database transaction whose end
 * sits in a finally block, so an exception ends it without the success mark and it rolls back.
 * Reads come as a direct list or as a LiveData that reruns the same owner-id query whenever the
 * table changes.
 */
package id.co.dorratia.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.dorratia.data.local.utils.Converters;
import id.co.dorratia.data.model.database.BizSolutionPackage;
import id.co.dorratia.data.model.database.BizSolutionPackageItem;
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO that Room's database builds around a RoomDatabase; every query and write below goes
 * through the single database held in __db.
 */
@SuppressWarnings("unchecked")
public final class BizSolutionPackageDao_Impl extends BizSolutionPackageDao {
  /**
   * Database used to begin and end every transaction and to run every query; all adapters below
   * are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many packages with INSERT OR REPLACE, binding all eleven columns from the
   * object's getters.
   */
  private final EntityInsertionAdapter<BizSolutionPackage> __insertionAdapterOfBizSolutionPackage;

  /**
   * Single converter shared by insert, update and both reads, so the string form written for the
   * list columns is the same one read back.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by primary-key column only, so the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionPackage> __deletionAdapterOfBizSolutionPackage;

  /**
   * Rewrites every column of the row whose biz_solution_package_id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionPackage> __updateAdapterOfBizSolutionPackage;

  /**
   * Pooled statement that removes every package with a given owner id; callers must release what
   * they acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBizSolutionPackagesByBizSolutionId;

  /**
   * Pooled statement that empties the whole table; no arguments to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only wires the adapters and statements to __db; nothing is written or read until a DAO method
   * runs.
   */
  public BizSolutionPackageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBizSolutionPackage = new EntityInsertionAdapter<BizSolutionPackage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a constraint conflict, such as an existing row with the same unique
        // key, deletes the old row and inserts this one instead of failing; the column order here
        // fixes the placeholder indexes used in bind below.
        return "INSERT OR REPLACE INTO `tb_biz_solution_package` (`biz_solution_package_id`,`biz_solution_package_owner_id`,`biz_solution_package_name`,`biz_solution_package_desc`,`biz_solution_package_bep_duration`,`biz_solution_package_delivery_time`,`biz_solution_package_supported_area`,`biz_solution_package_total_price`,`biz_solution_package_total_vat`,`biz_solution_package_requirements`,`biz_solution_package_items`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionPackage value) {
        // Indexes are 1-based and must follow the column list exactly: 1 is the id, 2 the owner
        // id, 5 and 6 the two ints, and the rest text.
        stmt.bindLong(1, value.getBizSolutionPackageId());
        stmt.bindLong(2, value.getBizSolutionPackageOwnerId());
        // Null text is written as SQL NULL through bindNull rather than passed to bindString; the
        // same pattern repeats for columns 4, 7, 8 and 9.
        if (value.getBizSolutionPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionPackageName());
        }
        if (value.getBizSolutionPackageDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionPackageDesc());
        }
        stmt.bindLong(5, value.getBizSolutionPackageBepDuration());
        stmt.bindLong(6, value.getBizSolutionPackageDeliveryTime());
        if (value.getBizSolutionPackageSupportedArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBizSolutionPackageSupportedArea());
        }
        if (value.getBizSolutionPackageTotalPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBizSolutionPackageTotalPrice());
        }
        if (value.getBizSolutionPackageTotalVat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBizSolutionPackageTotalVat());
        }
        // The requirement list is stored as one text value in column 10; if the converter yields
        // null the column becomes NULL, and the read path feeds that stored value back through
        // toBizSolutionPackageRequirements.
        final String _tmp = __converters.fromBizSolutionPackageRequirements(value.getBizSolutionPackageRequirement());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Same handling for the item list in column 11, paired with toBizSolutionPackageItems on
        // read.
        final String _tmp_1 = __converters.fromBizSolutionPackageItems(value.getBizSolutionPackageItem());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfBizSolutionPackage = new EntityDeletionOrUpdateAdapter<BizSolutionPackage>(__db) {
      @Override
      public String createQuery() {
        // A package with id 7 removes the row whose id is 7; if no row matches, nothing changes
        // and no error is raised.
        return "DELETE FROM `tb_biz_solution_package` WHERE `biz_solution_package_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionPackage value) {
        stmt.bindLong(1, value.getBizSolutionPackageId());
      }
    };
    this.__updateAdapterOfBizSolutionPackage = new EntityDeletionOrUpdateAdapter<BizSolutionPackage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement with an exception instead of
        // replacing rows; there are twelve placeholders, the last being the WHERE key.
        return "UPDATE OR ABORT `tb_biz_solution_package` SET `biz_solution_package_id` = ?,`biz_solution_package_owner_id` = ?,`biz_solution_package_name` = ?,`biz_solution_package_desc` = ?,`biz_solution_package_bep_duration` = ?,`biz_solution_package_delivery_time` = ?,`biz_solution_package_supported_area` = ?,`biz_solution_package_total_price` = ?,`biz_solution_package_total_vat` = ?,`biz_solution_package_requirements` = ?,`biz_solution_package_items` = ? WHERE `biz_solution_package_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionPackage value) {
        // Columns 1 to 11 are bound exactly as in the insert adapter, so the two bind methods must
        // change together if a column is added.
        stmt.bindLong(1, value.getBizSolutionPackageId());
        stmt.bindLong(2, value.getBizSolutionPackageOwnerId());
        if (value.getBizSolutionPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionPackageName());
        }
        if (value.getBizSolutionPackageDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionPackageDesc());
        }
        stmt.bindLong(5, value.getBizSolutionPackageBepDuration());
        stmt.bindLong(6, value.getBizSolutionPackageDeliveryTime());
        if (value.getBizSolutionPackageSupportedArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBizSolutionPackageSupportedArea());
        }
        if (value.getBizSolutionPackageTotalPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBizSolutionPackageTotalPrice());
        }
        if (value.getBizSolutionPackageTotalVat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBizSolutionPackageTotalVat());
        }
        final String _tmp = __converters.fromBizSolutionPackageRequirements(value.getBizSolutionPackageRequirement());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __converters.fromBizSolutionPackageItems(value.getBizSolutionPackageItem());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The key is bound twice, as the new id in slot 1 and as the match in slot 12, so the row
        // keeps its id; an object whose id matches no row updates nothing.
        stmt.bindLong(12, value.getBizSolutionPackageId());
      }
    };
    this.__preparedStmtOfDeleteBizSolutionPackagesByBizSolutionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Owner id is matched, not package id, so this can remove many rows at once, or none.
        final String _query = "DELETE FROM tb_biz_solution_package WHERE biz_solution_package_owner_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed.
        final String _query = "DELETE FROM tb_biz_solution_package";
        return _query;
      }
    };
  }

  /**
   * Guards against being called while a suspending transaction is in progress, then inserts inside
   * its own transaction so a failure leaves no partial write.
   */
  @Override
  public void insert(final BizSolutionPackage bizSolutionPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionPackage.insert(bizSolutionPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All array elements are written in one transaction, so an exception on any element rolls back
   * the earlier ones too; an empty array commits with nothing written.
   */
  @Override
  public void insert(final BizSolutionPackage... bizSolutionPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionPackage.insert(bizSolutionPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert with the same all-or-nothing rule; an empty list writes nothing.
   */
  @Override
  public void inserts(final List<? extends BizSolutionPackage> bizSolutionPackages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionPackage.insert(bizSolutionPackages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delete runs in its own transaction; only the object's id is used to find the row.
   */
  @Override
  public void delete(final BizSolutionPackage bizSolutionPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBizSolutionPackage.handle(bizSolutionPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Update runs in its own transaction and fails the whole call if the OR ABORT statement hits a
   * conflict.
   */
  @Override
  public void update(final BizSolutionPackage bizSolutionPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBizSolutionPackage.handle(bizSolutionPackage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass method inside one transaction so all of its steps commit or roll back
   * together; any DAO calls it makes that open their own transactions nest inside this one and are
   * committed only when this outer transaction ends successfully.
   */
  @Override
  public void updateBizSolutionPackagesByBizSolutionId(final int bizSolutionId,
      final List<BizSolutionPackage> bizSolutionPackages) {
    __db.beginTransaction();
    try {
      super.updateBizSolutionPackagesByBizSolutionId(bizSolutionId, bizSolutionPackages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is taken from the shared pool and bound before the transaction begins, then
   * released in finally after endTransaction so it returns to the pool even on failure; for
   * bizSolutionId 3 every row with owner id 3 is removed.
   */
  @Override
  public void deleteBizSolutionPackagesByBizSolutionId(final int bizSolutionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBizSolutionPackagesByBizSolutionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bizSolutionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBizSolutionPackagesByBizSolutionId.release(_stmt);
    }
  }

  /**
   * Same acquire, execute, end, release order as the owner-id delete, with nothing to bind.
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
   * Runs the owner-id query on the calling thread inside a transaction and builds the whole list
   * before returning; an id with no rows yields an empty list, not null.
   */
  @Override
  public List<BizSolutionPackage> getBizSolutionPackagesByBizSolutionId(final int solutionId) {
    final String _sql = "SELECT * from tb_biz_solution_package WHERE biz_solution_package_owner_id=?";
    // Acquires a pooled query with one argument slot; it must be released, which the inner finally
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, solutionId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop, and a missing column throws
        // here rather than misreading data later.
        final int _cursorIndexOfBizSolutionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_id");
        final int _cursorIndexOfBizSolutionPackageOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_owner_id");
        final int _cursorIndexOfBizSolutionPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_name");
        final int _cursorIndexOfBizSolutionPackageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_desc");
        final int _cursorIndexOfBizSolutionPackageBepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_bep_duration");
        final int _cursorIndexOfBizSolutionPackageDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_delivery_time");
        final int _cursorIndexOfBizSolutionPackageSupportedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_supported_area");
        final int _cursorIndexOfBizSolutionPackageTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_total_price");
        final int _cursorIndexOfBizSolutionPackageTotalVat = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_total_vat");
        final int _cursorIndexOfBizSolutionPackageRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_requirements");
        final int _cursorIndexOfBizSolutionPackageItem = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_items");
        // Presizing with getCount avoids regrowing the list; for three matching rows the list
        // starts with capacity three.
        final List<BizSolutionPackage> _result = new ArrayList<BizSolutionPackage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolutionPackage _item;
          final int _tmpBizSolutionPackageId;
          _tmpBizSolutionPackageId = _cursor.getInt(_cursorIndexOfBizSolutionPackageId);
          final int _tmpBizSolutionPackageOwnerId;
          _tmpBizSolutionPackageOwnerId = _cursor.getInt(_cursorIndexOfBizSolutionPackageOwnerId);
          final String _tmpBizSolutionPackageName;
          // Text columns stored as NULL come back as null strings and are passed to the
          // constructor unchanged.
          _tmpBizSolutionPackageName = _cursor.getString(_cursorIndexOfBizSolutionPackageName);
          final String _tmpBizSolutionPackageDesc;
          _tmpBizSolutionPackageDesc = _cursor.getString(_cursorIndexOfBizSolutionPackageDesc);
          final int _tmpBizSolutionPackageBepDuration;
          _tmpBizSolutionPackageBepDuration = _cursor.getInt(_cursorIndexOfBizSolutionPackageBepDuration);
          final int _tmpBizSolutionPackageDeliveryTime;
          _tmpBizSolutionPackageDeliveryTime = _cursor.getInt(_cursorIndexOfBizSolutionPackageDeliveryTime);
          final String _tmpBizSolutionPackageSupportedArea;
          _tmpBizSolutionPackageSupportedArea = _cursor.getString(_cursorIndexOfBizSolutionPackageSupportedArea);
          final String _tmpBizSolutionPackageTotalPrice;
          _tmpBizSolutionPackageTotalPrice = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalPrice);
          final String _tmpBizSolutionPackageTotalVat;
          _tmpBizSolutionPackageTotalVat = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalVat);
          final List<BizSolutionPackageRequirement> _tmpBizSolutionPackageRequirement;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBizSolutionPackageRequirement);
          // Turns the stored text of column 10 back into a requirement list using the same
          // converter that wrote it.
          _tmpBizSolutionPackageRequirement = __converters.toBizSolutionPackageRequirements(_tmp);
          final List<BizSolutionPackageItem> _tmpBizSolutionPackageItem;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionPackageItem);
          _tmpBizSolutionPackageItem = __converters.toBizSolutionPackageItems(_tmp_1);
          // Constructor arguments follow the column order used by the insert adapter, so every
          // field lands in its matching slot.
          _item = new BizSolutionPackage(_tmpBizSolutionPackageId,_tmpBizSolutionPackageOwnerId,_tmpBizSolutionPackageName,_tmpBizSolutionPackageDesc,_tmpBizSolutionPackageBepDuration,_tmpBizSolutionPackageDeliveryTime,_tmpBizSolutionPackageSupportedArea,_tmpBizSolutionPackageTotalPrice,_tmpBizSolutionPackageTotalVat,_tmpBizSolutionPackageRequirement,_tmpBizSolutionPackageItem);
          _result.add(_item);
        }
        // Marked successful only after every row is read; the inner finally then closes the cursor
        // and releases the query before the outer finally ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData that reruns the query whenever tb_biz_solution_package is invalidated by a
   * write; the bound statement is built once here and reused by every rerun.
   */
  @Override
  public LiveData<List<BizSolutionPackage>> getBizSolutionPackagesByBizSolutionIdAsync(
      final int solutionId) {
    final String _sql = "SELECT * from tb_biz_solution_package WHERE biz_solution_package_owner_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, solutionId);
    // The table array tells the invalidation tracker which writes trigger a rerun; the true flag
    // marks the query as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_package"}, true, new Callable<List<BizSolutionPackage>>() {
      @Override
      public List<BizSolutionPackage> call() throws Exception {
        // Each rerun opens its own transaction and builds a fresh list, the same way as the direct
        // read above.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_id");
            final int _cursorIndexOfBizSolutionPackageOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_owner_id");
            final int _cursorIndexOfBizSolutionPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_name");
            final int _cursorIndexOfBizSolutionPackageDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_desc");
            final int _cursorIndexOfBizSolutionPackageBepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_bep_duration");
            final int _cursorIndexOfBizSolutionPackageDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_delivery_time");
            final int _cursorIndexOfBizSolutionPackageSupportedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_supported_area");
            final int _cursorIndexOfBizSolutionPackageTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_total_price");
            final int _cursorIndexOfBizSolutionPackageTotalVat = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_total_vat");
            final int _cursorIndexOfBizSolutionPackageRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_requirements");
            final int _cursorIndexOfBizSolutionPackageItem = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_package_items");
            final List<BizSolutionPackage> _result = new ArrayList<BizSolutionPackage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolutionPackage _item;
              final int _tmpBizSolutionPackageId;
              _tmpBizSolutionPackageId = _cursor.getInt(_cursorIndexOfBizSolutionPackageId);
              final int _tmpBizSolutionPackageOwnerId;
              _tmpBizSolutionPackageOwnerId = _cursor.getInt(_cursorIndexOfBizSolutionPackageOwnerId);
              final String _tmpBizSolutionPackageName;
              _tmpBizSolutionPackageName = _cursor.getString(_cursorIndexOfBizSolutionPackageName);
              final String _tmpBizSolutionPackageDesc;
              _tmpBizSolutionPackageDesc = _cursor.getString(_cursorIndexOfBizSolutionPackageDesc);
              final int _tmpBizSolutionPackageBepDuration;
              _tmpBizSolutionPackageBepDuration = _cursor.getInt(_cursorIndexOfBizSolutionPackageBepDuration);
              final int _tmpBizSolutionPackageDeliveryTime;
              _tmpBizSolutionPackageDeliveryTime = _cursor.getInt(_cursorIndexOfBizSolutionPackageDeliveryTime);
              final String _tmpBizSolutionPackageSupportedArea;
              _tmpBizSolutionPackageSupportedArea = _cursor.getString(_cursorIndexOfBizSolutionPackageSupportedArea);
              final String _tmpBizSolutionPackageTotalPrice;
              _tmpBizSolutionPackageTotalPrice = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalPrice);
              final String _tmpBizSolutionPackageTotalVat;
              _tmpBizSolutionPackageTotalVat = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalVat);
              final List<BizSolutionPackageRequirement> _tmpBizSolutionPackageRequirement;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBizSolutionPackageRequirement);
              _tmpBizSolutionPackageRequirement = __converters.toBizSolutionPackageRequirements(_tmp);
              final List<BizSolutionPackageItem> _tmpBizSolutionPackageItem;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionPackageItem);
              _tmpBizSolutionPackageItem = __converters.toBizSolutionPackageItems(_tmp_1);
              _item = new BizSolutionPackage(_tmpBizSolutionPackageId,_tmpBizSolutionPackageOwnerId,_tmpBizSolutionPackageName,_tmpBizSolutionPackageDesc,_tmpBizSolutionPackageBepDuration,_tmpBizSolutionPackageDeliveryTime,_tmpBizSolutionPackageSupportedArea,_tmpBizSolutionPackageTotalPrice,_tmpBizSolutionPackageTotalVat,_tmpBizSolutionPackageRequirement,_tmpBizSolutionPackageItem);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays bound because the next rerun
            // reuses it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement is returned only when this Callable is garbage collected, since every
      // rerun of the LiveData query needs it to stay bound until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
