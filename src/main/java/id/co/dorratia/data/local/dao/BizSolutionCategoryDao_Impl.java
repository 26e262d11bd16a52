/*
 * Maps rows of tb_biz_solution_category to and from BizSolutionCategory objects through Room.
 * Writes go through prepared adapters: insert-or-replace, delete by id, update by id, and a shared
 * delete-all statement. Reads come as a blocking list or as LiveData. Each public method runs its
 * statement inside its own database transaction. The lastSync column is stored as text and turned
 * to and from OffsetDateTime by a shared Converters instance.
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
import id.co.dorratia.data.model.database.BizSolutionCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Concrete DAO that the Room database constructs with itself; every field below is built once in
 * the constructor and reused for the life of the DAO.
 */
@SuppressWarnings("unchecked")
public final class BizSolutionCategoryDao_Impl extends BizSolutionCategoryDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an object whose id already exists overwrites that row
   * instead of failing on the key.
   */
  private final EntityInsertionAdapter<BizSolutionCategory> __insertionAdapterOfBizSolutionCategory;

  /**
   * Matches rows by biz_solution_category_id only, so the other fields of the passed object play
   * no part in which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionCategory> __deletionAdapterOfBizSolutionCategory;

  /**
   * Uses UPDATE OR ABORT keyed on the id; if no row has that id, nothing is changed and no error
   * follows.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolutionCategory> __updateAdapterOfBizSolutionCategory;

  /**
   * Built once and reused; each deleteAll must acquire it and hand it back with release so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final Converters __converters = new Converters();

  public BizSolutionCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBizSolutionCategory = new EntityInsertionAdapter<BizSolutionCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_biz_solution_category` (`biz_solution_category_id`,`biz_solution_category_name`,`biz_solution_category_image_url`,`lastSync`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionCategory value) {
        // The id is always bound as a number, never NULL, and fills the first column of the
        // four-value insert.
        stmt.bindLong(1, value.getBizSolutionCategoryId());
        if (value.getBizSolutionCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBizSolutionCategoryName());
        }
        if (value.getBizSolutionCategoryImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionCategoryImageUrl());
        }
        // lastSync goes through the converter to a string; if the converter yields null, the
        // column is stored as NULL.
        final String _tmp = __converters.fromOffsetDateTime(value.getLastSync());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBizSolutionCategory = new EntityDeletionOrUpdateAdapter<BizSolutionCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_biz_solution_category` WHERE `biz_solution_category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionCategory value) {
        stmt.bindLong(1, value.getBizSolutionCategoryId());
      }
    };
    this.__updateAdapterOfBizSolutionCategory = new EntityDeletionOrUpdateAdapter<BizSolutionCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_biz_solution_category` SET `biz_solution_category_id` = ?,`biz_solution_category_name` = ?,`biz_solution_category_image_url` = ?,`lastSync` = ? WHERE `biz_solution_category_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolutionCategory value) {
        stmt.bindLong(1, value.getBizSolutionCategoryId());
        if (value.getBizSolutionCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBizSolutionCategoryName());
        }
        if (value.getBizSolutionCategoryImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionCategoryImageUrl());
        }
        final String _tmp = __converters.fromOffsetDateTime(value.getLastSync());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Slot 5 feeds the WHERE clause with the same id as slot 1, so an update rewrites the
        // other columns of the row it finds but keeps its key.
        stmt.bindLong(5, value.getBizSolutionCategoryId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_biz_solution_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BizSolutionCategory bizSolutionCategory) {
    // Room checks the calling context before the blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The write is committed only if setTransactionSuccessful is reached; an exception skips it
    // and endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolutionCategory.insert(bizSolutionCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BizSolutionCategory... architectItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so one failing row rolls back the rows inserted before it
      // in the same call.
      __insertionAdapterOfBizSolutionCategory.insert(architectItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(final List<? extends BizSolutionCategory> args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the batch insert, with the same all-or-nothing behaviour as the varargs
      // overload.
      __insertionAdapterOfBizSolutionCategory.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BizSolutionCategory individual) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this object's id; an id with no row removes nothing and raises
      // no error.
      __deletionAdapterOfBizSolutionCategory.handle(individual);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BizSolutionCategory individual) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row whose id matches the object's id; see the update adapter for the binding
      // order.
      __updateAdapterOfBizSolutionCategory.handle(individual);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<BizSolutionCategory> bizSolutionCategories) {
    // The superclass logic runs inside this transaction, so all of its steps commit or roll back
    // together; this method does no suspending-transaction check first.
    __db.beginTransaction();
    try {
      super.updateAll(bizSolutionCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally only after
    // endTransaction, so it is returned even when the delete throws.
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
  public List<BizSolutionCategory> getBizSolutionCategories() {
    // Reads every row with no filter or ordering, so rows come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * from tb_biz_solution_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction and is committed with setTransactionSuccessful before
    // returning.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop; a missing column throws at
        // once rather than mid-read.
        final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
        final int _cursorIndexOfBizSolutionCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_name");
        final int _cursorIndexOfBizSolutionCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_image_url");
        final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
        // The list is sized to the row count; an empty table gives an empty list, not null.
        final List<BizSolutionCategory> _result = new ArrayList<BizSolutionCategory>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolutionCategory _item;
          final int _tmpBizSolutionCategoryId;
          _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
          final String _tmpBizSolutionCategoryName;
          // Name and image URL may be NULL in the table and are kept as null in the object.
          if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryName)) {
            _tmpBizSolutionCategoryName = null;
          } else {
            _tmpBizSolutionCategoryName = _cursor.getString(_cursorIndexOfBizSolutionCategoryName);
          }
          final String _tmpBizSolutionCategoryImageUrl;
          if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryImageUrl)) {
            _tmpBizSolutionCategoryImageUrl = null;
          } else {
            _tmpBizSolutionCategoryImageUrl = _cursor.getString(_cursorIndexOfBizSolutionCategoryImageUrl);
          }
          final OffsetDateTime _tmpLastSync;
          final String _tmp;
          // lastSync is read with no NULL check; whatever getString returns goes to the converter,
          // which decides the resulting OffsetDateTime.
          _tmp = _cursor.getString(_cursorIndexOfLastSync);
          _tmpLastSync = __converters.toOffsetDateTime(_tmp);
          _item = new BizSolutionCategory(_tmpBizSolutionCategoryId,_tmpBizSolutionCategoryName,_tmpBizSolutionCategoryImageUrl,_tmpLastSync);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Both the cursor and the one-off query are freed here on every path, including when
        // mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<BizSolutionCategory>> getBizSolutionCategoriesAsync() {
    final String _sql = "SELECT * from tb_biz_solution_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches tb_biz_solution_category. The true flag runs the callable in a
    // transaction, and Room reruns it each time the table is invalidated while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_category"}, true, new Callable<List<BizSolutionCategory>>() {
      @Override
      public List<BizSolutionCategory> call() throws Exception {
        // This body repeats the row mapping of getBizSolutionCategories, but it runs each time the
        // table is invalidated rather than once.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
            final int _cursorIndexOfBizSolutionCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_name");
            final int _cursorIndexOfBizSolutionCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_image_url");
            final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
            final List<BizSolutionCategory> _result = new ArrayList<BizSolutionCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolutionCategory _item;
              final int _tmpBizSolutionCategoryId;
              _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
              final String _tmpBizSolutionCategoryName;
              if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryName)) {
                _tmpBizSolutionCategoryName = null;
              } else {
                _tmpBizSolutionCategoryName = _cursor.getString(_cursorIndexOfBizSolutionCategoryName);
              }
              final String _tmpBizSolutionCategoryImageUrl;
              if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryImageUrl)) {
                _tmpBizSolutionCategoryImageUrl = null;
              } else {
                _tmpBizSolutionCategoryImageUrl = _cursor.getString(_cursorIndexOfBizSolutionCategoryImageUrl);
              }
              final OffsetDateTime _tmpLastSync;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfLastSync);
              _tmpLastSync = __converters.toOffsetDateTime(_tmp);
              _item = new BizSolutionCategory(_tmpBizSolutionCategoryId,_tmpBizSolutionCategoryName,_tmpBizSolutionCategoryImageUrl,_tmpLastSync);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the query is reused by later reruns, so it must stay
            // acquired.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared query is released only when this callable is finalized, since every rerun of
      // call needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
