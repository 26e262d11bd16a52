/*
 * Stores and reads rows of tb_biz_solution through the Room library, and loads each solution
 * together with its rows from tb_biz_solution_package. Every write and every read runs inside a
 * database transaction, so a failure ends the transaction without committing it. Writes use
 * adapters and shared statements that the constructor builds once, and each call then binds values
 * to them. Reads either return a list at once, or return LiveData whose query runs again whenever
 * a listed table changes. The package-loading reads first collect the solution ids, then fill one
 * package list per id with a single IN query, and finally pair each solution row with its list.
 */
package id.co.dorratia.data.local.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.dorratia.data.local.utils.Converters;
import id.co.dorratia.data.model.database.BizSolution;
import id.co.dorratia.data.model.database.BizSolutionPackage;
import id.co.dorratia.data.model.database.BizSolutionPackageItem;
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement;
import id.co.dorratia.data.model.database.BizSolutionWithPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract BizSolutionDao against one RoomDatabase. All adapters and shared
 * statements are bound to that database in the constructor, so an instance must not be used with
 * any other database.
 */
@SuppressWarnings("unchecked")
public final class BizSolutionDao_Impl extends BizSolutionDao {
  /**
   * The database that owns every transaction, query and invalidation tracker used below; the
   * constructor passes it to every adapter and statement.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole BizSolution as one row with INSERT OR REPLACE, binding its seven properties in
   * column order.
   */
  private final EntityInsertionAdapter<BizSolution> __insertionAdapterOfBizSolution;

  /**
   * Turns the stored text of the requirements and items columns into lists while package rows are
   * read; only the package loader at the end of the class uses it.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by biz_solution_id alone, so the other properties of the object passed in play no part
   * in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolution> __deletionAdapterOfBizSolution;

  /**
   * Rewrites every column of the row whose biz_solution_id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<BizSolution> __updateAdapterOfBizSolution;

  /**
   * Reusable DELETE statement that is filtered by category; deleteBizSolutionsByCategoryId
   * acquires it, binds one value and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBizSolutionsByCategoryId;

  /**
   * Reusable DELETE statement with no filter; deleteAll uses it to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds each adapter and shared statement once, so every later call only binds values and runs
   * them.
   */
  public BizSolutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL text and bind order below must match the table's column order, because value i is
    // bound to placeholder i.
    this.__insertionAdapterOfBizSolution = new EntityInsertionAdapter<BizSolution>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row which clashes with a unique or primary-key constraint, such
        // as one with the same id, is removed and the new row written in its place, instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `tb_biz_solution` (`biz_solution_id`,`biz_solution_category_id`,`biz_solution_brand_name`,`biz_solution_company_name`,`biz_solution_short_desc`,`biz_solution_image_url`,`biz_solution_excellence`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolution value) {
        // The id is a primitive and always bound; every other column is nullable and goes through
        // a null check so that SQL NULL is stored instead of a null reference causing an error.
        stmt.bindLong(1, value.getBizSolutionId());
        // Category id is a boxed Integer: a null value is stored as NULL, and any other value is
        // widened to long for binding.
        if (value.getBizSolutionCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBizSolutionCategoryId());
        }
        if (value.getBizSolutionBrandName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionBrandName());
        }
        if (value.getBizSolutionCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionCompanyName());
        }
        if (value.getBizSolutionShortDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBizSolutionShortDesc());
        }
        if (value.getBizSolutionImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBizSolutionImageUrl());
        }
        if (value.getBizSolutionExcellence() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBizSolutionExcellence());
        }
      }
    };
    // Only one placeholder is bound, so two objects with equal ids and different fields delete the
    // same row.
    this.__deletionAdapterOfBizSolution = new EntityDeletionOrUpdateAdapter<BizSolution>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the statement affects zero rows and nothing fails.
        return "DELETE FROM `tb_biz_solution` WHERE `biz_solution_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolution value) {
        stmt.bindLong(1, value.getBizSolutionId());
      }
    };
    // OR ABORT makes a constraint violation stop this statement and raise an error, which ends the
    // caller's transaction without committing it.
    this.__updateAdapterOfBizSolution = new EntityDeletionOrUpdateAdapter<BizSolution>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 carry the new values and placeholder 8 carries the key, so the id
        // column is set to the value it already has.
        return "UPDATE OR ABORT `tb_biz_solution` SET `biz_solution_id` = ?,`biz_solution_category_id` = ?,`biz_solution_brand_name` = ?,`biz_solution_company_name` = ?,`biz_solution_short_desc` = ?,`biz_solution_image_url` = ?,`biz_solution_excellence` = ? WHERE `biz_solution_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BizSolution value) {
        // Binds the same seven values in the same order as the insert adapter, so any change to
        // the column list must be made in both places.
        stmt.bindLong(1, value.getBizSolutionId());
        if (value.getBizSolutionCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBizSolutionCategoryId());
        }
        if (value.getBizSolutionBrandName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBizSolutionBrandName());
        }
        if (value.getBizSolutionCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBizSolutionCompanyName());
        }
        if (value.getBizSolutionShortDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBizSolutionShortDesc());
        }
        if (value.getBizSolutionImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBizSolutionImageUrl());
        }
        if (value.getBizSolutionExcellence() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBizSolutionExcellence());
        }
        // Binds the id a second time for the WHERE clause; an object with id 12 therefore updates
        // only the row whose id is 12, and if there is none, nothing changes.
        stmt.bindLong(8, value.getBizSolutionId());
      }
    };
    // An int argument is always bound here, so rows whose category is NULL never match the
    // equality test in SQL.
    this.__preparedStmtOfDeleteBizSolutionsByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_biz_solution WHERE biz_solution_category_id=?";
        return _query;
      }
    };
    // Removes every row of tb_biz_solution in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_biz_solution";
        return _query;
      }
    };
  }

  /**
   * Each write below follows one pattern: check the thread state, begin a transaction, run the
   * adapter, mark the transaction successful and end it in finally. If the adapter throws, the
   * transaction ends without being marked successful.
   */
  @Override
  public void insert(final BizSolution bizSolution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insertion adapter binds this object to its statement and runs it once.
      __insertionAdapterOfBizSolution.insert(bizSolution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form inserts every element within one transaction, so an error on a later element
   * also leaves the earlier ones uncommitted.
   */
  @Override
  public void insert(final BizSolution... bizSolutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array and binds each element to the same compiled statement in
      // turn.
      __insertionAdapterOfBizSolution.insert(bizSolutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the varargs form, but for a List; a list with no elements
   * opens and commits an empty transaction.
   */
  @Override
  public void inserts(final List<? extends BizSolution> bizSolutions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBizSolution.insert(bizSolutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches bizSolution.getBizSolutionId(), inside its own transaction.
   */
  @Override
  public void delete(final BizSolution bizSolution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a missing row is not an error.
      __deletionAdapterOfBizSolution.handle(bizSolution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row for this id within one transaction.
   */
  @Override
  public void update(final BizSolution bizSolution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If nothing has this id, the UPDATE touches zero rows and the stored data stays as it was.
      __updateAdapterOfBizSolution.handle(bizSolution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's implementation in one transaction, so all the database calls it makes
   * commit together or, if it throws, none are committed.
   */
  @Override
  public void updateBizSolutionsByCategoryId(final int bizSolutionCategoryId,
      final List<BizSolution> bizSolutions) {
    __db.beginTransaction();
    try {
      // Calls through the DAO's own methods nest inside this outer transaction, and only this one
      // marks the outcome for the whole set.
      super.updateBizSolutionsByCategoryId(bizSolutionCategoryId, bizSolutions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is bound before the transaction starts; the statement comes from the shared pool
   * and must be released when the call finishes.
   */
  @Override
  public void deleteBizSolutionsByCategoryId(final int bizSolutionCategoryId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the reusable compiled statement when it is free; the matching release in
    // finally makes it available to the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBizSolutionsByCategoryId.acquire();
    int _argIndex = 1;
    // Placeholders count from 1, and this statement has only the one for the category id.
    _stmt.bindLong(_argIndex, bizSolutionCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement goes back to the
      // pool even when the delete throws.
      __preparedStmtOfDeleteBizSolutionsByCategoryId.release(_stmt);
    }
  }

  /**
   * Empties tb_biz_solution within a transaction, using the shared unfiltered DELETE.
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
      // Without this release, a later deleteAll could not take the reusable statement back and
      // would have to compile a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row and maps each one to a BizSolution. The read runs inside a transaction that is
   * marked successful only after the whole list has been built.
   */
  @Override
  public List<BizSolution> getBizSolutions() {
    final String _sql = "SELECT * from tb_biz_solution";
    // acquire takes a pooled query object sized for zero arguments; it goes back to the pool
    // through release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false argument asks for the cursor as SQLite returns it, with no copy, because this
      // loop makes only one pass over it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws at
        // once instead of returning wrong data.
        final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
        final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
        final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
        final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
        final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
        final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
        final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
        // The list is sized from the row count up front; an empty table gives an empty list, never
        // null.
        final List<BizSolution> _result = new ArrayList<BizSolution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolution _item;
          final int _tmpBizSolutionId;
          // The id is read as a primitive int, so a NULL stored here would become 0.
          _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
          final Integer _tmpBizSolutionCategoryId;
          // Category id needs an explicit isNull check because getInt would turn NULL into 0;
          // checking first keeps null distinct from category 0.
          if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
            _tmpBizSolutionCategoryId = null;
          } else {
            _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
          }
          final String _tmpBizSolutionBrandName;
          // For the text columns, getString already returns null for SQL NULL, so no separate
          // check is needed.
          _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
          final String _tmpBizSolutionCompanyName;
          _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
          final String _tmpBizSolutionShortDesc;
          _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
          final String _tmpBizSolutionImageUrl;
          _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
          final String _tmpBizSolutionExcellence;
          _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
          _item = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
          _result.add(_item);
        }
        // Marking the transaction successful just before return means an exception while mapping
        // rows leaves it unmarked when the outer finally ends it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed and the query object released in this order on every path,
        // including when mapping throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData that runs the same SELECT as getBizSolutions and runs it again whenever
   * tb_biz_solution is changed through this database.
   */
  @Override
  public LiveData<List<BizSolution>> getBizSolutionsAsync() {
    final String _sql = "SELECT * from tb_biz_solution";
    // The query object is bound once and kept for the life of the LiveData, because every re-run
    // reuses it; so it is released in finalize, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true argument makes each run of the callable happen inside a transaction, and the table
    // list decides which changes cause a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution"}, true, new Callable<List<BizSolution>>() {
      @Override
      public List<BizSolution> call() throws Exception {
        // Each run opens and ends its own transaction; no state is carried between runs apart from
        // the bound query.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
            final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
            final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
            final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
            final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
            final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
            final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
            final List<BizSolution> _result = new ArrayList<BizSolution>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolution _item;
              final int _tmpBizSolutionId;
              _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
              final Integer _tmpBizSolutionCategoryId;
              if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
                _tmpBizSolutionCategoryId = null;
              } else {
                _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
              }
              final String _tmpBizSolutionBrandName;
              _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
              final String _tmpBizSolutionCompanyName;
              _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
              final String _tmpBizSolutionShortDesc;
              _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
              final String _tmpBizSolutionImageUrl;
              _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
              final String _tmpBizSolutionExcellence;
              _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
              _item = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
              _result.add(_item);
            }
            // The list built on each run becomes the LiveData's new value; a later change to the
            // table produces a fresh list, not an edit of this one.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is garbage-collected, that is after
        // nothing holds the LiveData any more.
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as getBizSolutions, restricted to rows whose biz_solution_category_id equals the
   * argument.
   */
  @Override
  public List<BizSolution> getBizSolutionsByCategoryId(final int bizSolutionCategoryId) {
    final String _sql = "SELECT * from tb_biz_solution WHERE biz_solution_category_id=?";
    // The query object is sized for exactly one argument to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as long; a category with no rows yields an empty list.
    _statement.bindLong(_argIndex, bizSolutionCategoryId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
        final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
        final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
        final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
        final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
        final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
        final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
        final List<BizSolution> _result = new ArrayList<BizSolution>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolution _item;
          final int _tmpBizSolutionId;
          _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
          final Integer _tmpBizSolutionCategoryId;
          if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
            _tmpBizSolutionCategoryId = null;
          } else {
            _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
          }
          final String _tmpBizSolutionBrandName;
          _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
          final String _tmpBizSolutionCompanyName;
          _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
          final String _tmpBizSolutionShortDesc;
          _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
          final String _tmpBizSolutionImageUrl;
          _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
          final String _tmpBizSolutionExcellence;
          _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
          _item = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
          _result.add(_item);
        }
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
   * Live version of the category query: the argument is bound once here, so every re-run filters
   * by the same category.
   */
  @Override
  public LiveData<List<BizSolution>> getBizSolutionsByCategoryIdAsync(
      final int bizSolutionCategoryId) {
    final String _sql = "SELECT * from tb_biz_solution WHERE biz_solution_category_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizSolutionCategoryId);
    // Only tb_biz_solution is watched, because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution"}, true, new Callable<List<BizSolution>>() {
      @Override
      public List<BizSolution> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
            final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
            final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
            final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
            final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
            final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
            final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
            final List<BizSolution> _result = new ArrayList<BizSolution>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolution _item;
              final int _tmpBizSolutionId;
              _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
              final Integer _tmpBizSolutionCategoryId;
              if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
                _tmpBizSolutionCategoryId = null;
              } else {
                _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
              }
              final String _tmpBizSolutionBrandName;
              _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
              final String _tmpBizSolutionCompanyName;
              _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
              final String _tmpBizSolutionShortDesc;
              _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
              final String _tmpBizSolutionImageUrl;
              _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
              final String _tmpBizSolutionExcellence;
              _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
              _item = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns each solution of a category paired with all its packages. The first pass over the
   * cursor collects the ids, the relation loader fills a package list per id, and the second pass
   * builds the pairs. Example: solutions 3 and 7 with packages owned by 7 give 3 paired with an
   * empty list and 7 with its packages.
   */
  @Override
  public List<BizSolutionWithPackage> getBizSolutionsWithPackagesByCategoryId(
      final int bizSolutionCategoryId) {
    final String _sql = "SELECT * from tb_biz_solution WHERE biz_solution_category_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizSolutionCategoryId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The true argument lets the library copy a large cursor into memory, which suits the two
      // passes this method makes over the rows.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
        final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
        final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
        final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
        final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
        final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
        final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
        // Maps each solution id to the package list that will be filled for it; the same list
        // objects end up inside the returned pairs.
        final LongSparseArray<ArrayList<BizSolutionPackage>> _collectiontbBizSolutionPackage = new LongSparseArray<ArrayList<BizSolutionPackage>>();
        // First pass: only ids are read here, and an id seen twice keeps the single list it
        // already has instead of getting a new one.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          // The id is read as long to serve as the sparse-array key; a NULL id would read as 0.
          _tmpKey = _cursor.getLong(_cursorIndexOfBizSolutionId);
          ArrayList<BizSolutionPackage> _tmpCollection = _collectiontbBizSolutionPackage.get(_tmpKey);
          if (_tmpCollection == null) {
            _tmpCollection = new ArrayList<BizSolutionPackage>();
            _collectiontbBizSolutionPackage.put(_tmpKey, _tmpCollection);
          }
        }
        // Rewinds to before the first row so that the second pass's moveToNext starts again at row
        // one; without it, that loop would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place with matching package rows; after this call, each
        // key's list holds every package whose owner id equals that key.
        __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(_collectiontbBizSolutionPackage);
        // Second pass: one output element per solution row, in cursor order.
        final List<BizSolutionWithPackage> _result = new ArrayList<BizSolutionWithPackage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BizSolutionWithPackage _item;
          final BizSolution _tmpLeft;
          // A solution object is built unless every one of its seven columns is NULL; a row with
          // all seven NULL gets a null solution but is still paired with a list.
          if (! (_cursor.isNull(_cursorIndexOfBizSolutionId) && _cursor.isNull(_cursorIndexOfBizSolutionCategoryId) && _cursor.isNull(_cursorIndexOfBizSolutionBrandName) && _cursor.isNull(_cursorIndexOfBizSolutionCompanyName) && _cursor.isNull(_cursorIndexOfBizSolutionShortDesc) && _cursor.isNull(_cursorIndexOfBizSolutionImageUrl) && _cursor.isNull(_cursorIndexOfBizSolutionExcellence))) {
            final int _tmpBizSolutionId;
            _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
            final Integer _tmpBizSolutionCategoryId;
            if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
              _tmpBizSolutionCategoryId = null;
            } else {
              _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
            }
            final String _tmpBizSolutionBrandName;
            _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
            final String _tmpBizSolutionCompanyName;
            _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
            final String _tmpBizSolutionShortDesc;
            _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
            final String _tmpBizSolutionImageUrl;
            _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
            final String _tmpBizSolutionExcellence;
            _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
            _tmpLeft = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
          } else {
            // A null left side is kept in the result, not skipped, so the output size always
            // equals the row count.
            _tmpLeft = null;
          }
          final ArrayList<BizSolutionPackage> _tmpRightCollection;
          final long _tmpKey_1;
          // Looks the package list up again by the same id key used in the first pass.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfBizSolutionId);
          _tmpRightCollection = _collectiontbBizSolutionPackage.get(_tmpKey_1);
          // Falls back to a new empty list if no entry exists, so the pair is never given a null
          // list; solutions with no packages get an empty one.
          final ArrayList<BizSolutionPackage> _tmpRight = _tmpRightCollection != null ? _tmpRightCollection : new ArrayList<BizSolutionPackage>();
          _item = new BizSolutionWithPackage(_tmpLeft,_tmpRight);
          _result.add(_item);
        }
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
   * Live version of the category-with-packages query; it repeats the two-pass build on every
   * change.
   */
  @Override
  public LiveData<List<BizSolutionWithPackage>> getBizSolutionsWithPackagesByCategoryIdAsync(
      final int bizSolutionCategoryId) {
    final String _sql = "SELECT * from tb_biz_solution WHERE biz_solution_category_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizSolutionCategoryId);
    // Both tables are watched, so adding or removing a package also refreshes the pairs, not only
    // changes to the solutions themselves.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_package","tb_biz_solution"}, true, new Callable<List<BizSolutionWithPackage>>() {
      @Override
      public List<BizSolutionWithPackage> call() throws Exception {
        __db.beginTransaction();
        try {
          // A new map and new lists are built on each run, so values emitted earlier are not
          // changed by later runs.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
            final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
            final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
            final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
            final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
            final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
            final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
            final LongSparseArray<ArrayList<BizSolutionPackage>> _collectiontbBizSolutionPackage = new LongSparseArray<ArrayList<BizSolutionPackage>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBizSolutionId);
              ArrayList<BizSolutionPackage> _tmpCollection = _collectiontbBizSolutionPackage.get(_tmpKey);
              if (_tmpCollection == null) {
                _tmpCollection = new ArrayList<BizSolutionPackage>();
                _collectiontbBizSolutionPackage.put(_tmpKey, _tmpCollection);
              }
            }
            // Same rewind as in the direct version: the key pass and the pairing pass share one
            // cursor.
            _cursor.moveToPosition(-1);
            __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(_collectiontbBizSolutionPackage);
            final List<BizSolutionWithPackage> _result = new ArrayList<BizSolutionWithPackage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final BizSolutionWithPackage _item;
              final BizSolution _tmpLeft;
              if (! (_cursor.isNull(_cursorIndexOfBizSolutionId) && _cursor.isNull(_cursorIndexOfBizSolutionCategoryId) && _cursor.isNull(_cursorIndexOfBizSolutionBrandName) && _cursor.isNull(_cursorIndexOfBizSolutionCompanyName) && _cursor.isNull(_cursorIndexOfBizSolutionShortDesc) && _cursor.isNull(_cursorIndexOfBizSolutionImageUrl) && _cursor.isNull(_cursorIndexOfBizSolutionExcellence))) {
                final int _tmpBizSolutionId;
                _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
                final Integer _tmpBizSolutionCategoryId;
                if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
                  _tmpBizSolutionCategoryId = null;
                } else {
                  _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
                }
                final String _tmpBizSolutionBrandName;
                _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
                final String _tmpBizSolutionCompanyName;
                _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
                final String _tmpBizSolutionShortDesc;
                _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
                final String _tmpBizSolutionImageUrl;
                _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
                final String _tmpBizSolutionExcellence;
                _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
                _tmpLeft = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
              } else {
                _tmpLeft = null;
              }
              final ArrayList<BizSolutionPackage> _tmpRightCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBizSolutionId);
              _tmpRightCollection = _collectiontbBizSolutionPackage.get(_tmpKey_1);
              final ArrayList<BizSolutionPackage> _tmpRight = _tmpRightCollection != null ? _tmpRightCollection : new ArrayList<BizSolutionPackage>();
              _item = new BizSolutionWithPackage(_tmpLeft,_tmpRight);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one solution by id with its packages and emits a single pair, or null when no row has
   * that id.
   */
  @Override
  public LiveData<BizSolutionWithPackage> getBizSolutionsWithPackagesByBizSolutionIdAsync(
      final int bizSolutionId) {
    final String _sql = "SELECT * from tb_biz_solution WHERE biz_solution_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizSolutionId);
    // Emits a value again when either table changes, even if the change concerns another solution.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_biz_solution_package","tb_biz_solution"}, true, new Callable<BizSolutionWithPackage>() {
      @Override
      public BizSolutionWithPackage call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBizSolutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_id");
            final int _cursorIndexOfBizSolutionCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_category_id");
            final int _cursorIndexOfBizSolutionBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_brand_name");
            final int _cursorIndexOfBizSolutionCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_company_name");
            final int _cursorIndexOfBizSolutionShortDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_short_desc");
            final int _cursorIndexOfBizSolutionImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_image_url");
            final int _cursorIndexOfBizSolutionExcellence = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_solution_excellence");
            final LongSparseArray<ArrayList<BizSolutionPackage>> _collectiontbBizSolutionPackage = new LongSparseArray<ArrayList<BizSolutionPackage>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBizSolutionId);
              ArrayList<BizSolutionPackage> _tmpCollection = _collectiontbBizSolutionPackage.get(_tmpKey);
              if (_tmpCollection == null) {
                _tmpCollection = new ArrayList<BizSolutionPackage>();
                _collectiontbBizSolutionPackage.put(_tmpKey, _tmpCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(_collectiontbBizSolutionPackage);
            final BizSolutionWithPackage _result;
            // Only the first row is used; moveToFirst returns false for an empty result, which
            // leads to null.
            if(_cursor.moveToFirst()) {
              final BizSolution _tmpLeft;
              if (! (_cursor.isNull(_cursorIndexOfBizSolutionId) && _cursor.isNull(_cursorIndexOfBizSolutionCategoryId) && _cursor.isNull(_cursorIndexOfBizSolutionBrandName) && _cursor.isNull(_cursorIndexOfBizSolutionCompanyName) && _cursor.isNull(_cursorIndexOfBizSolutionShortDesc) && _cursor.isNull(_cursorIndexOfBizSolutionImageUrl) && _cursor.isNull(_cursorIndexOfBizSolutionExcellence))) {
                final int _tmpBizSolutionId;
                _tmpBizSolutionId = _cursor.getInt(_cursorIndexOfBizSolutionId);
                final Integer _tmpBizSolutionCategoryId;
                if (_cursor.isNull(_cursorIndexOfBizSolutionCategoryId)) {
                  _tmpBizSolutionCategoryId = null;
                } else {
                  _tmpBizSolutionCategoryId = _cursor.getInt(_cursorIndexOfBizSolutionCategoryId);
                }
                final String _tmpBizSolutionBrandName;
                _tmpBizSolutionBrandName = _cursor.getString(_cursorIndexOfBizSolutionBrandName);
                final String _tmpBizSolutionCompanyName;
                _tmpBizSolutionCompanyName = _cursor.getString(_cursorIndexOfBizSolutionCompanyName);
                final String _tmpBizSolutionShortDesc;
                _tmpBizSolutionShortDesc = _cursor.getString(_cursorIndexOfBizSolutionShortDesc);
                final String _tmpBizSolutionImageUrl;
                _tmpBizSolutionImageUrl = _cursor.getString(_cursorIndexOfBizSolutionImageUrl);
                final String _tmpBizSolutionExcellence;
                _tmpBizSolutionExcellence = _cursor.getString(_cursorIndexOfBizSolutionExcellence);
                _tmpLeft = new BizSolution(_tmpBizSolutionId,_tmpBizSolutionCategoryId,_tmpBizSolutionBrandName,_tmpBizSolutionCompanyName,_tmpBizSolutionShortDesc,_tmpBizSolutionImageUrl,_tmpBizSolutionExcellence);
              } else {
                _tmpLeft = null;
              }
              final ArrayList<BizSolutionPackage> _tmpRightCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBizSolutionId);
              _tmpRightCollection = _collectiontbBizSolutionPackage.get(_tmpKey_1);
              final ArrayList<BizSolutionPackage> _tmpRight = _tmpRightCollection != null ? _tmpRightCollection : new ArrayList<BizSolutionPackage>();
              _result = new BizSolutionWithPackage(_tmpLeft,_tmpRight);
            } else {
              // No matching row gives a null value, so observers must handle null, for example
              // after the solution has been deleted.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the package rows whose biz_solution_package_owner_id equals that
   * list's key. Callers read the lists after it returns; it returns nothing and adds to the lists
   * it is given.
   */
  private void __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(
      final LongSparseArray<ArrayList<BizSolutionPackage>> _map) {
    // With no keys there is nothing to bind, and an empty IN () would not be valid SQL.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in batches of at most MAX_BIND_PARAMETER_CNT
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<BizSolutionPackage>> _tmpInnerMap = new LongSparseArray<ArrayList<BizSolutionPackage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The size is taken once; the loop copies entries in key order into chunks of at most the
      // parameter limit.
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so packages added during a recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent at once and replaced by a new one. With the limit at 999, for
        // example, 2500 keys give calls of 999, 999 and then 502.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BizSolutionPackage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of the limit, this
      // count is 0 and no extra call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshiptbBizSolutionPackageAsidCoGennDataModelDatabaseBizSolutionPackage(_tmpInnerMap);
      }
      // All keys have been handled by the recursive calls, so the single-query path below must not
      // run for the full map.
      return;
    }
    // Builds SELECT ... WHERE owner IN (?,?,...) with one placeholder per key, which stays within
    // the limit because of the chunking above.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `biz_solution_package_id`,`biz_solution_package_owner_id`,`biz_solution_package_name`,`biz_solution_package_desc`,`biz_solution_package_bep_duration`,`biz_solution_package_delivery_time`,`biz_solution_package_supported_area`,`biz_solution_package_total_price`,`biz_solution_package_total_vat`,`biz_solution_package_requirements`,`biz_solution_package_items` FROM `tb_biz_solution_package` WHERE `biz_solution_package_owner_id` IN (");
    final int _inputSize = _map.size();
    // For three keys this appends ?,?,? between the brackets.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every argument is a key; the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys are bound in the map's own key order, starting at placeholder 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // A single pass is made over these rows, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The owner column links each package to its solution; getColumnIndex returns -1 instead of
      // throwing when a column is missing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_owner_id");
      // Without the owner column, no row can be matched to a key, so all the lists are left as
      // they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each remaining column may also be -1; fields whose column is missing get 0 or null instead
      // of causing an error.
      final int _cursorIndexOfBizSolutionPackageId = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_id");
      final int _cursorIndexOfBizSolutionPackageOwnerId = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_owner_id");
      final int _cursorIndexOfBizSolutionPackageName = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_name");
      final int _cursorIndexOfBizSolutionPackageDesc = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_desc");
      final int _cursorIndexOfBizSolutionPackageBepDuration = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_bep_duration");
      final int _cursorIndexOfBizSolutionPackageDeliveryTime = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_delivery_time");
      final int _cursorIndexOfBizSolutionPackageSupportedArea = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_supported_area");
      final int _cursorIndexOfBizSolutionPackageTotalPrice = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_total_price");
      final int _cursorIndexOfBizSolutionPackageTotalVat = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_total_vat");
      final int _cursorIndexOfBizSolutionPackageRequirements = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_requirements");
      final int _cursorIndexOfBizSolutionPackageItems = CursorUtil.getColumnIndex(_cursor, "biz_solution_package_items");
      // The rows are not sorted; each one is added to its owner's list in the order the cursor
      // returns them.
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for this owner id; the query already filters by these keys, so a match
        // is expected.
        ArrayList<BizSolutionPackage> _tmpRelation = _map.get(_tmpKey);
        // A row whose owner has no list in the map is skipped.
        if (_tmpRelation != null) {
          final BizSolutionPackage _item_1;
          final int _tmpBizSolutionPackageId;
          // A missing id column gives 0, as with the other int fields below.
          if (_cursorIndexOfBizSolutionPackageId == -1) {
            _tmpBizSolutionPackageId = 0;
          } else {
            _tmpBizSolutionPackageId = _cursor.getInt(_cursorIndexOfBizSolutionPackageId);
          }
          final int _tmpBizSolutionPackageOwnerId;
          if (_cursorIndexOfBizSolutionPackageOwnerId == -1) {
            _tmpBizSolutionPackageOwnerId = 0;
          } else {
            _tmpBizSolutionPackageOwnerId = _cursor.getInt(_cursorIndexOfBizSolutionPackageOwnerId);
          }
          final String _tmpBizSolutionPackageName;
          // String fields fall back to null when their column is missing, and getString also gives
          // null for SQL NULL.
          if (_cursorIndexOfBizSolutionPackageName == -1) {
            _tmpBizSolutionPackageName = null;
          } else {
            _tmpBizSolutionPackageName = _cursor.getString(_cursorIndexOfBizSolutionPackageName);
          }
          final String _tmpBizSolutionPackageDesc;
          if (_cursorIndexOfBizSolutionPackageDesc == -1) {
            _tmpBizSolutionPackageDesc = null;
          } else {
            _tmpBizSolutionPackageDesc = _cursor.getString(_cursorIndexOfBizSolutionPackageDesc);
          }
          final int _tmpBizSolutionPackageBepDuration;
          if (_cursorIndexOfBizSolutionPackageBepDuration == -1) {
            _tmpBizSolutionPackageBepDuration = 0;
          } else {
            _tmpBizSolutionPackageBepDuration = _cursor.getInt(_cursorIndexOfBizSolutionPackageBepDuration);
          }
          final int _tmpBizSolutionPackageDeliveryTime;
          if (_cursorIndexOfBizSolutionPackageDeliveryTime == -1) {
            _tmpBizSolutionPackageDeliveryTime = 0;
          } else {
            _tmpBizSolutionPackageDeliveryTime = _cursor.getInt(_cursorIndexOfBizSolutionPackageDeliveryTime);
          }
          final String _tmpBizSolutionPackageSupportedArea;
          if (_cursorIndexOfBizSolutionPackageSupportedArea == -1) {
            _tmpBizSolutionPackageSupportedArea = null;
          } else {
            _tmpBizSolutionPackageSupportedArea = _cursor.getString(_cursorIndexOfBizSolutionPackageSupportedArea);
          }
          final String _tmpBizSolutionPackageTotalPrice;
          if (_cursorIndexOfBizSolutionPackageTotalPrice == -1) {
            _tmpBizSolutionPackageTotalPrice = null;
          } else {
            _tmpBizSolutionPackageTotalPrice = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalPrice);
          }
          final String _tmpBizSolutionPackageTotalVat;
          if (_cursorIndexOfBizSolutionPackageTotalVat == -1) {
            _tmpBizSolutionPackageTotalVat = null;
          } else {
            _tmpBizSolutionPackageTotalVat = _cursor.getString(_cursorIndexOfBizSolutionPackageTotalVat);
          }
          // Requirements are stored as a single text value and turned into a list by the shared
          // converter; a missing column gives a null list.
          final List<BizSolutionPackageRequirement> _tmpBizSolutionPackageRequirements;
          if (_cursorIndexOfBizSolutionPackageRequirements == -1) {
            _tmpBizSolutionPackageRequirements = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfBizSolutionPackageRequirements);
            // What a NULL or malformed text value becomes depends on Converters, which is not
            // defined here.
            _tmpBizSolutionPackageRequirements = __converters.toBizSolutionPackageRequirements(_tmp);
          }
          final List<BizSolutionPackageItem> _tmpBizSolutionPackageItems;
          if (_cursorIndexOfBizSolutionPackageItems == -1) {
            _tmpBizSolutionPackageItems = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBizSolutionPackageItems);
            // Items go through the converter in the same way as requirements, from the stored text
            // to a list of BizSolutionPackageItem.
            _tmpBizSolutionPackageItems = __converters.toBizSolutionPackageItems(_tmp_1);
          }
          // Constructor arguments follow the SELECT column order, with the two converted lists
          // last.
          _item_1 = new BizSolutionPackage(_tmpBizSolutionPackageId,_tmpBizSolutionPackageOwnerId,_tmpBizSolutionPackageName,_tmpBizSolutionPackageDesc,_tmpBizSolutionPackageBepDuration,_tmpBizSolutionPackageDeliveryTime,_tmpBizSolutionPackageSupportedArea,_tmpBizSolutionPackageTotalPrice,_tmpBizSolutionPackageTotalVat,_tmpBizSolutionPackageRequirements,_tmpBizSolutionPackageItems);
          // Adds the package to the list that is shared with the caller's map, which is how the
          // results reach the pairing pass.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the owner column is
      // missing.
      _cursor.close();
    }
  }
}
