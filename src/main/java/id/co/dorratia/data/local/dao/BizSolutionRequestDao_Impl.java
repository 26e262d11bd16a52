/*
 * Stores and reads BizSolutionRequest rows in the tb_biz_solution_request table through a
 * RoomDatabase. Write paths bind each entity field to a prepared statement. The four nested values
 * (package info, transaction info, step logs, apply data) are first turned into strings by one
 * shared Converters instance. Read paths look up each column by name and rebuild the entity
 * through the converters' matching to* methods. Every public method runs its work between
 * beginTransaction and endTransaction and marks success only after the work returns, so an
 * exception rolls everything back. The two LiveData readers keep their bound statement and re-run
 * the same query whenever the table changes.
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
import id.co.dorratia.data.model.database.BizSolutionRequest;
import id.co.dorratia.data.model.database.BizSolutionRequestApplyData;
import id.co.dorratia.data.model.database.BizSolutionRequestPackageInfo;
import id.co.dorratia.data.model.database.BizSolutionRequestStepsLog;
import id.co.dorratia.data.model.database.BizSolutionRequestTransactionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fills in the abstract queries of BizSolutionRequestDao. For the three methods whose logic lives
 * in the superclass, the override only adds a transaction around the call to super.
 */
@SuppressWarnings("unchecked")
public final class BizSolutionRequestDao_Impl extends BizSolutionRequestDao {
  /**
   * The database that every adapter, statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by all three insert methods. It uses INSERT OR
   * REPLACE, so a row whose key clashes with an existing one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<BizSolutionRequest> __insertionAdapterOfBizSolutionRequest;

  /**
   * One instance per DAO, used in both directions. Whatever from* writes, to* must be able to read
   * back, or a stored row cannot be rebuilt by the readers below.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by request number, not by id, so two entities with the same number but different ids
   * count as the same row here.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionRequest> __deletionAdapterOfBizSolutionRequest;

  /**
   * Like the deletion adapter, this finds the row by request number rather than by id.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionRequest> __updateAdapterOfBizSolutionRequest;

  /**
   * Shared statement for deleteAll. It is acquired and released on each call rather than held.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the three entity adapters and the shared delete-all statement over the given database.
   * Nothing runs SQL until a DAO method is called.
   */
  public BizSolutionRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBizSolutionRequest = new EntityInsertionAdapter<BizSolutionRequest>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions: 1 is the id and 8 is the apply data.
        // bind below must follow the same order.
        return "INSERT OR REPLACE INTO `tb_biz_solution_request` (`biz_solution_request_id`,`biz_solution_request_status_name`,`biz_solution_request_number`,`biz_solution_request_pks_file_url`,`biz_solution_request_package_info`,`biz_solution_request_transaction_info`,`biz_solution_request_step_logs`,`biz_solution_request_apply_data`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionRequest value) {
        // The id comes from a primitive getter and needs no null check; a value of 0 is stored as
        // 0.
        stmt.bindLong(1, value.getBizSolutionRequestId());
        // Each nullable string goes in through bindNull when absent and through bindString
        // otherwise, so a missing value is stored as SQL NULL.
        if (value.getBizSolutionRequestStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBizSolutionRequestStatusName());
        }
        if (value.getBizSolutionRequestNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionRequestNumber());
        }
        if (value.getBizSolutionRequestPksFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionRequestPksFile());
        }
        // The converter's output may be null. In that case column 5 stores NULL, and on read
        // toBizSolutionRequestPackageInfo receives null.
        final String _tmp = __converters.fromBizSolutionRequestPackageInfo(value.getBizSolutionRequestPackageInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.fromBizSolutionRequestTransactionInfo(value.getBizSolutionRequestTransactionInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The step logs are a list, flattened to one string so it fits a single TEXT column.
        // toBizSolutionRequestStepLogs reverses this on every read.
        final String _tmp_2 = __converters.fromBizSolutionRequestStepLogs(value.getBizSolutionRequestStepLogs());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __converters.fromBizSolutionRequestApplyData(value.getBizSolutionRequestApplyData());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
      }
    };
    // Deletion adapter. handle() binds only the request number and runs the DELETE once for the
    // entity.
    this.__deletionAdapterOfBizSolutionRequest = new EntityDeletionOrUpdateAdapter<BizSolutionRequest>(__db) {
      @Override
      public String createQuery() {
        // If the bound number matches no row, nothing is deleted and no error is raised. A NULL
        // number never equals anything in SQL, so it deletes nothing.
        return "DELETE FROM `tb_biz_solution_request` WHERE `biz_solution_request_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionRequest value) {
        // The same null-to-bindNull rule as the insert, applied to the single WHERE parameter.
        if (value.getBizSolutionRequestNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBizSolutionRequestNumber());
        }
      }
    };
    // Update adapter. Placeholders 1 to 8 carry the new column values and placeholder 9 the key
    // used to find the row.
    this.__updateAdapterOfBizSolutionRequest = new EntityDeletionOrUpdateAdapter<BizSolutionRequest>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement; the surrounding
        // transaction in update() then rolls back. The request number is both set and matched on,
        // so the row found is the one already holding the entity's current number.
        return "UPDATE OR ABORT `tb_biz_solution_request` SET `biz_solution_request_id` = ?,`biz_solution_request_status_name` = ?,`biz_solution_request_number` = ?,`biz_solution_request_pks_file_url` = ?,`biz_solution_request_package_info` = ?,`biz_solution_request_transaction_info` = ?,`biz_solution_request_step_logs` = ?,`biz_solution_request_apply_data` = ? WHERE `biz_solution_request_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionRequest value) {
        // Positions 1 to 8 are bound exactly as in the insert adapter, so both adapters must
        // change together if a column is added.
        stmt.bindLong(1, value.getBizSolutionRequestId());
        if (value.getBizSolutionRequestStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBizSolutionRequestStatusName());
        }
        if (value.getBizSolutionRequestNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionRequestNumber());
        }
        if (value.getBizSolutionRequestPksFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionRequestPksFile());
        }
        final String _tmp = __converters.fromBizSolutionRequestPackageInfo(value.getBizSolutionRequestPackageInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.fromBizSolutionRequestTransactionInfo(value.getBizSolutionRequestTransactionInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = __converters.fromBizSolutionRequestStepLogs(value.getBizSolutionRequestStepLogs());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = __converters.fromBizSolutionRequestApplyData(value.getBizSolutionRequestApplyData());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // Position 9 is the WHERE key. With a null number the update matches no row and changes
        // nothing.
        if (value.getBizSolutionRequestNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBizSolutionRequestNumber());
        }
      }
    };
    // The DELETE carries no parameters, so one compiled statement can be reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_biz_solution_request";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BizSolutionRequest bizSolutionRequest) {
    // Refuses to run this blocking call on a thread that is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfBizSolutionRequest.insert(bizSolutionRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BizSolutionRequest... bizSolutionRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionRequest.insert(bizSolutionRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(final List<? extends BizSolutionRequest> bizSolutionRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionRequest.insert(bizSolutionRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BizSolutionRequest bizSolutionRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBizSolutionRequest.handle(bizSolutionRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BizSolutionRequest bizSolutionRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBizSolutionRequest.handle(bizSolutionRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Boolean isBizSolutionPackageRequested(final int packageId) {
    __db.beginTransaction();
    try {
      Boolean _result = super.isBizSolutionPackageRequested(packageId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBizSolutionRequests(final List<BizSolutionRequest> data) {
    __db.beginTransaction();
    try {
      super.updateBizSolutionRequests(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBizSolutionRequest(final BizSolutionRequest data) {
    __db.beginTransaction();
    try {
      super.updateBizSolutionRequest(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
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
  public List<BizSolutionRequest> getBizSolutionRequests() {
    // Reads every row with no ordering clause, so the order of the returned list is whatever
    // SQLite yields.
    final String _sql = "SELECT * from tb_biz_solution_request";
    // The 0 means the statement has no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false flag asks for no cursor copy and the null is the cancellation signal. The cursor
      // reads straight from the open transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // With SELECT *, column positions depend on the table layout, so each index is resolved by
        // name once, before the loop. A missing column throws here rather than returning wrong
        // data.
        final int _cursorIndexOfBizSolutionRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_id");
        final int _cursorIndexOfBizSolutionRequestStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_status_name");
        final int _cursorIndexOfBizSolutionRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_number");
        final int _cursorIndexOfBizSolutionRequestPksFile = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_pks_file_url");
        final int _cursorIndexOfBizSolutionRequestPackageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_package_info");
        final int _cursorIndexOfBizSolutionRequestTransactionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_transaction_info");
        final int _cursorIndexOfBizSolutionRequestStepLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_step_logs");
        final int _cursorIndexOfBizSolutionRequestApplyData = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_apply_data");
        // Sized from the cursor count, so no resizing happens while rows are added. An empty table
        // gives an empty list, not null.
        final List<BizSolutionRequest> _result = new ArrayList<BizSolutionRequest>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolutionRequest _item;
          final int _tmpBizSolutionRequestId;
          // getInt reads the id. A NULL in this column would come back as 0.
          _tmpBizSolutionRequestId = _cursor.getInt(_cursorIndexOfBizSolutionRequestId);
          final String _tmpBizSolutionRequestStatusName;
          // getString returns null for a NULL column, so the entity can carry null strings
          // straight from the table.
          _tmpBizSolutionRequestStatusName = _cursor.getString(_cursorIndexOfBizSolutionRequestStatusName);
          final String _tmpBizSolutionRequestNumber;
          _tmpBizSolutionRequestNumber = _cursor.getString(_cursorIndexOfBizSolutionRequestNumber);
          final String _tmpBizSolutionRequestPksFile;
          _tmpBizSolutionRequestPksFile = _cursor.getString(_cursorIndexOfBizSolutionRequestPksFile);
          final BizSolutionRequestPackageInfo _tmpBizSolutionRequestPackageInfo;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBizSolutionRequestPackageInfo);
          // Each nested value is rebuilt from its stored string. This is the inverse of the from*
          // call made when the row was written.
          _tmpBizSolutionRequestPackageInfo = __converters.toBizSolutionRequestPackageInfo(_tmp);
          final BizSolutionRequestTransactionInfo _tmpBizSolutionRequestTransactionInfo;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionRequestTransactionInfo);
          _tmpBizSolutionRequestTransactionInfo = __converters.toBizSolutionRequestTransactionInfo(_tmp_1);
          final List<BizSolutionRequestStepsLog> _tmpBizSolutionRequestStepLogs;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfBizSolutionRequestStepLogs);
          _tmpBizSolutionRequestStepLogs = __converters.toBizSolutionRequestStepLogs(_tmp_2);
          final BizSolutionRequestApplyData _tmpBizSolutionRequestApplyData;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfBizSolutionRequestApplyData);
          _tmpBizSolutionRequestApplyData = __converters.toBizSolutionRequestApplyData(_tmp_3);
          // The constructor takes the eight values in the same order as the table's columns.
          _item = new BizSolutionRequest(_tmpBizSolutionRequestId,_tmpBizSolutionRequestStatusName,_tmpBizSolutionRequestNumber,_tmpBizSolutionRequestPksFile,_tmpBizSolutionRequestPackageInfo,_tmpBizSolutionRequestTransactionInfo,_tmpBizSolutionRequestStepLogs,_tmpBizSolutionRequestApplyData);
          _result.add(_item);
        }
        // Success is marked before returning the list. The inner finally then closes the cursor
        // and releases the statement, and the outer one ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released statements go back to a pool, so _statement must not be touched after this
        // line.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BizSolutionRequest>> getBizSolutionRequestsAsync() {
    // Same query as getBizSolutionRequests, but returned as LiveData that recomputes instead of a
    // one-time list.
    final String _sql = "SELECT * from tb_biz_solution_request";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array makes any write to tb_biz_solution_request invalidate the data and
    // re-run call(). The true flag marks the computation as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_request"}, true, new Callable<List<BizSolutionRequest>>() {
      @Override
      public List<BizSolutionRequest> call() throws Exception {
        // Each recomputation opens its own transaction, so one emission reflects a single
        // consistent read of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_id");
            final int _cursorIndexOfBizSolutionRequestStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_status_name");
            final int _cursorIndexOfBizSolutionRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_number");
            final int _cursorIndexOfBizSolutionRequestPksFile = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_pks_file_url");
            final int _cursorIndexOfBizSolutionRequestPackageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_package_info");
            final int _cursorIndexOfBizSolutionRequestTransactionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_transaction_info");
            final int _cursorIndexOfBizSolutionRequestStepLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_step_logs");
            final int _cursorIndexOfBizSolutionRequestApplyData = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_apply_data");
            // Each run builds a fresh list, so an observer never sees a list that a later run
            // changes.
            final List<BizSolutionRequest> _result = new ArrayList<BizSolutionRequest>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolutionRequest _item;
              final int _tmpBizSolutionRequestId;
              _tmpBizSolutionRequestId = _cursor.getInt(_cursorIndexOfBizSolutionRequestId);
              final String _tmpBizSolutionRequestStatusName;
              _tmpBizSolutionRequestStatusName = _cursor.getString(_cursorIndexOfBizSolutionRequestStatusName);
              final String _tmpBizSolutionRequestNumber;
              _tmpBizSolutionRequestNumber = _cursor.getString(_cursorIndexOfBizSolutionRequestNumber);
              final String _tmpBizSolutionRequestPksFile;
              _tmpBizSolutionRequestPksFile = _cursor.getString(_cursorIndexOfBizSolutionRequestPksFile);
              final BizSolutionRequestPackageInfo _tmpBizSolutionRequestPackageInfo;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBizSolutionRequestPackageInfo);
              _tmpBizSolutionRequestPackageInfo = __converters.toBizSolutionRequestPackageInfo(_tmp);
              final BizSolutionRequestTransactionInfo _tmpBizSolutionRequestTransactionInfo;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionRequestTransactionInfo);
              _tmpBizSolutionRequestTransactionInfo = __converters.toBizSolutionRequestTransactionInfo(_tmp_1);
              final List<BizSolutionRequestStepsLog> _tmpBizSolutionRequestStepLogs;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBizSolutionRequestStepLogs);
              _tmpBizSolutionRequestStepLogs = __converters.toBizSolutionRequestStepLogs(_tmp_2);
              final BizSolutionRequestApplyData _tmpBizSolutionRequestApplyData;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfBizSolutionRequestApplyData);
              _tmpBizSolutionRequestApplyData = __converters.toBizSolutionRequestApplyData(_tmp_3);
              _item = new BizSolutionRequest(_tmpBizSolutionRequestId,_tmpBizSolutionRequestStatusName,_tmpBizSolutionRequestNumber,_tmpBizSolutionRequestPksFile,_tmpBizSolutionRequestPackageInfo,_tmpBizSolutionRequestTransactionInfo,_tmpBizSolutionRequestStepLogs,_tmpBizSolutionRequestApplyData);
              _result.add(_item);
            }
            // Marked successful only after every row has been converted. A converter exception
            // rolls back this read, and that run yields no list.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement stays acquired because every later
            // recomputation reuses it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released only when this Callable is finalized, which is after the
      // LiveData and its computation are no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BizSolutionRequest getBizSolutionRequestNewest() {
    // Picks the row with the largest id, not the latest write. For example, with ids 3, 7 and 5 it
    // returns the row with id 7, even if 5 was inserted last.
    final String _sql = "SELECT * from tb_biz_solution_request ORDER BY biz_solution_request_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking single-row read, guarded in the same way as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfBizSolutionRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_id");
        final int _cursorIndexOfBizSolutionRequestStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_status_name");
        final int _cursorIndexOfBizSolutionRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_number");
        final int _cursorIndexOfBizSolutionRequestPksFile = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_pks_file_url");
        final int _cursorIndexOfBizSolutionRequestPackageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_package_info");
        final int _cursorIndexOfBizSolutionRequestTransactionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_transaction_info");
        final int _cursorIndexOfBizSolutionRequestStepLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_step_logs");
        final int _cursorIndexOfBizSolutionRequestApplyData = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_apply_data");
        final BizSolutionRequest _result;
        // moveToFirst is false on an empty table, and the method then returns null instead of
        // throwing.
        if(_cursor.moveToFirst()) {
          final int _tmpBizSolutionRequestId;
          _tmpBizSolutionRequestId = _cursor.getInt(_cursorIndexOfBizSolutionRequestId);
          final String _tmpBizSolutionRequestStatusName;
          _tmpBizSolutionRequestStatusName = _cursor.getString(_cursorIndexOfBizSolutionRequestStatusName);
          final String _tmpBizSolutionRequestNumber;
          _tmpBizSolutionRequestNumber = _cursor.getString(_cursorIndexOfBizSolutionRequestNumber);
          final String _tmpBizSolutionRequestPksFile;
          _tmpBizSolutionRequestPksFile = _cursor.getString(_cursorIndexOfBizSolutionRequestPksFile);
          final BizSolutionRequestPackageInfo _tmpBizSolutionRequestPackageInfo;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBizSolutionRequestPackageInfo);
          _tmpBizSolutionRequestPackageInfo = __converters.toBizSolutionRequestPackageInfo(_tmp);
          final BizSolutionRequestTransactionInfo _tmpBizSolutionRequestTransactionInfo;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionRequestTransactionInfo);
          _tmpBizSolutionRequestTransactionInfo = __converters.toBizSolutionRequestTransactionInfo(_tmp_1);
          final List<BizSolutionRequestStepsLog> _tmpBizSolutionRequestStepLogs;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfBizSolutionRequestStepLogs);
          _tmpBizSolutionRequestStepLogs = __converters.toBizSolutionRequestStepLogs(_tmp_2);
          final BizSolutionRequestApplyData _tmpBizSolutionRequestApplyData;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfBizSolutionRequestApplyData);
          _tmpBizSolutionRequestApplyData = __converters.toBizSolutionRequestApplyData(_tmp_3);
          _result = new BizSolutionRequest(_tmpBizSolutionRequestId,_tmpBizSolutionRequestStatusName,_tmpBizSolutionRequestNumber,_tmpBizSolutionRequestPksFile,_tmpBizSolutionRequestPackageInfo,_tmpBizSolutionRequestTransactionInfo,_tmpBizSolutionRequestStepLogs,_tmpBizSolutionRequestApplyData);
        } else {
          // Null is the only signal of an empty table, so callers must check for it.
          _result = null;
        }
        // Success is marked on both branches, so finding no row still ends the transaction
        // normally.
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

  @Override
  public BizSolutionRequest getBizSolutionRequestByReqNumber(final String requestNumber) {
    // Looks up by request number. If several rows share a number, only the first row the cursor
    // returns is used.
    final String _sql = "SELECT * from tb_biz_solution_request WHERE biz_solution_request_number=?";
    // The 1 reserves a single argument slot, filled just below at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null requestNumber binds SQL NULL. Because '=' is never true against NULL, the lookup then
    // finds nothing and returns null.
    if (requestNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestNumber);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs inside the transaction, so the row read and the conversions below see one
      // state of the table.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfBizSolutionRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_id");
        final int _cursorIndexOfBizSolutionRequestStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_status_name");
        final int _cursorIndexOfBizSolutionRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_number");
        final int _cursorIndexOfBizSolutionRequestPksFile = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_pks_file_url");
        final int _cursorIndexOfBizSolutionRequestPackageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_package_info");
        final int _cursorIndexOfBizSolutionRequestTransactionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_transaction_info");
        final int _cursorIndexOfBizSolutionRequestStepLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_step_logs");
        final int _cursorIndexOfBizSolutionRequestApplyData = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_apply_data");
        final BizSolutionRequest _result;
        // Only the first row is read. Any further matches stay in the cursor and are discarded
        // when it closes.
        if(_cursor.moveToFirst()) {
          final int _tmpBizSolutionRequestId;
          _tmpBizSolutionRequestId = _cursor.getInt(_cursorIndexOfBizSolutionRequestId);
          final String _tmpBizSolutionRequestStatusName;
          _tmpBizSolutionRequestStatusName = _cursor.getString(_cursorIndexOfBizSolutionRequestStatusName);
          final String _tmpBizSolutionRequestNumber;
          _tmpBizSolutionRequestNumber = _cursor.getString(_cursorIndexOfBizSolutionRequestNumber);
          final String _tmpBizSolutionRequestPksFile;
          _tmpBizSolutionRequestPksFile = _cursor.getString(_cursorIndexOfBizSolutionRequestPksFile);
          final BizSolutionRequestPackageInfo _tmpBizSolutionRequestPackageInfo;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBizSolutionRequestPackageInfo);
          _tmpBizSolutionRequestPackageInfo = __converters.toBizSolutionRequestPackageInfo(_tmp);
          final BizSolutionRequestTransactionInfo _tmpBizSolutionRequestTransactionInfo;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionRequestTransactionInfo);
          _tmpBizSolutionRequestTransactionInfo = __converters.toBizSolutionRequestTransactionInfo(_tmp_1);
          final List<BizSolutionRequestStepsLog> _tmpBizSolutionRequestStepLogs;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfBizSolutionRequestStepLogs);
          _tmpBizSolutionRequestStepLogs = __converters.toBizSolutionRequestStepLogs(_tmp_2);
          final BizSolutionRequestApplyData _tmpBizSolutionRequestApplyData;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfBizSolutionRequestApplyData);
          _tmpBizSolutionRequestApplyData = __converters.toBizSolutionRequestApplyData(_tmp_3);
          _result = new BizSolutionRequest(_tmpBizSolutionRequestId,_tmpBizSolutionRequestStatusName,_tmpBizSolutionRequestNumber,_tmpBizSolutionRequestPksFile,_tmpBizSolutionRequestPackageInfo,_tmpBizSolutionRequestTransactionInfo,_tmpBizSolutionRequestStepLogs,_tmpBizSolutionRequestApplyData);
        } else {
          // No matching number gives null, the same result as a null argument.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // As in the other synchronous readers, the statement is released right after its single
        // use.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<BizSolutionRequest> getBizSolutionRequestByReqNumberAsync(
      final String requestNumber) {
    // The argument is bound once, before the LiveData exists. Every recomputation looks up this
    // same number for the LiveData's whole life.
    final String _sql = "SELECT * from tb_biz_solution_request WHERE biz_solution_request_number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestNumber);
    }
    // The whole table is observed, so a write to any row, even one with another number, re-runs
    // this lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_request"}, true, new Callable<BizSolutionRequest>() {
      @Override
      public BizSolutionRequest call() throws Exception {
        // Each rerun reads inside its own transaction, just as in getBizSolutionRequestsAsync.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_id");
            final int _cursorIndexOfBizSolutionRequestStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_status_name");
            final int _cursorIndexOfBizSolutionRequestNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_number");
            final int _cursorIndexOfBizSolutionRequestPksFile = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_pks_file_url");
            final int _cursorIndexOfBizSolutionRequestPackageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_package_info");
            final int _cursorIndexOfBizSolutionRequestTransactionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_transaction_info");
            final int _cursorIndexOfBizSolutionRequestStepLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_step_logs");
            final int _cursorIndexOfBizSolutionRequestApplyData = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_request_apply_data");
            final BizSolutionRequest _result;
            // When no row matches on a given run, the LiveData emits null. Observers must handle
            // null even after a row was seen earlier, for example after delete or deleteAll.
            if(_cursor.moveToFirst()) {
              final int _tmpBizSolutionRequestId;
              _tmpBizSolutionRequestId = _cursor.getInt(_cursorIndexOfBizSolutionRequestId);
              final String _tmpBizSolutionRequestStatusName;
              _tmpBizSolutionRequestStatusName = _cursor.getString(_cursorIndexOfBizSolutionRequestStatusName);
              final String _tmpBizSolutionRequestNumber;
              _tmpBizSolutionRequestNumber = _cursor.getString(_cursorIndexOfBizSolutionRequestNumber);
              final String _tmpBizSolutionRequestPksFile;
              _tmpBizSolutionRequestPksFile = _cursor.getString(_cursorIndexOfBizSolutionRequestPksFile);
              final BizSolutionRequestPackageInfo _tmpBizSolutionRequestPackageInfo;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBizSolutionRequestPackageInfo);
              _tmpBizSolutionRequestPackageInfo = __converters.toBizSolutionRequestPackageInfo(_tmp);
              final BizSolutionRequestTransactionInfo _tmpBizSolutionRequestTransactionInfo;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionRequestTransactionInfo);
              _tmpBizSolutionRequestTransactionInfo = __converters.toBizSolutionRequestTransactionInfo(_tmp_1);
              final List<BizSolutionRequestStepsLog> _tmpBizSolutionRequestStepLogs;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBizSolutionRequestStepLogs);
              _tmpBizSolutionRequestStepLogs = __converters.toBizSolutionRequestStepLogs(_tmp_2);
              final BizSolutionRequestApplyData _tmpBizSolutionRequestApplyData;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfBizSolutionRequestApplyData);
              _tmpBizSolutionRequestApplyData = __converters.toBizSolutionRequestApplyData(_tmp_3);
              _result = new BizSolutionRequest(_tmpBizSolutionRequestId,_tmpBizSolutionRequestStatusName,_tmpBizSolutionRequestNumber,_tmpBizSolutionRequestPksFile,_tmpBizSolutionRequestPackageInfo,_tmpBizSolutionRequestTransactionInfo,_tmpBizSolutionRequestStepLogs,_tmpBizSolutionRequestApplyData);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed per run, but the bound statement is kept for the next
            // invalidation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement that every recomputation of this LiveData shared, once the
        // Callable is finalized.
        _statement.release();
      }
    });
  }
}
