/*
 * Reads and writes the product rows of tb_product through Room, turning each Product into
 * statement arguments and each cursor row back into a Product. The constructor builds four helpers
 * on the one database: an insertion adapter, a delete-by-id adapter, an update adapter and a
 * shared delete-all statement. Insert and update both bind through __bindProduct, so their first
 * fourteen arguments follow one column order. Every write runs inside a transaction on that
 * database, and the plain reads release their pooled query once done. The LiveData reads run their
 * query again whenever the invalidation tracker reports a change to tb_product.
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
import id.co.dorratia.data.model.database.Product;
import id.co.dorratia.data.model.database.ProductImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.OffsetDateTime;

/**
 * Room DAO for tb_product. The image list and lastSync are stored as text through Converters.
 */
@SuppressWarnings("unchecked")
public final class ProductDao_Impl extends ProductDao {
  /**
   * Shared by every adapter and query below; its begin, setTransactionSuccessful and end calls
   * frame each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One instance serves both directions: writes go through its from* calls and reads come back
   * through the matching to* calls.
   */
  private final Converters __converters = new Converters();

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is deleted and the new
        // one inserted instead of failing, so inserting the same product twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `tb_product` (`product_id`,`product_sku`,`product_owner_id`,`product_unit_id`,`product_view_total`,`product_unit_name`,`product_name`,`product_price`,`product_description`,`product_purchase_guideline`,`product_shareable_link`,`product_images`,`is_product_active`,`lastSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        __bindProduct(stmt, value);
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_product` WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Only the id is bound, so deletion matches on product_id alone and the other fields of
        // the passed Product play no part.
        stmt.bindLong(1, value.getProductId());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict fails the statement. Placeholders 1 to 14 carry the
        // new values in the insert's column order, and placeholder 15 picks the row.
        return "UPDATE OR ABORT `tb_product` SET `product_id` = ?,`product_sku` = ?,`product_owner_id` = ?,`product_unit_id` = ?,`product_view_total` = ?,`product_unit_name` = ?,`product_name` = ?,`product_price` = ?,`product_description` = ?,`product_purchase_guideline` = ?,`product_shareable_link` = ?,`product_images` = ?,`is_product_active` = ?,`lastSync` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        __bindProduct(stmt, value);
        // Index 15 is the WHERE placeholder. Because it takes the same getProductId() as index 1,
        // an update never moves a row to another id; it rewrites the row that already has that id.
        stmt.bindLong(15, value.getProductId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_product";
        return _query;
      }
    };
  }

  /**
   * Binds the fourteen columns in exactly the order the INSERT and UPDATE lists name them, so
   * changing one of those lists without this method would put values in the wrong columns.
   */
  private void __bindProduct(SupportSQLiteStatement stmt, Product value) {
    stmt.bindLong(1, value.getProductId());
    __bindStringOrNull(stmt, 2, value.getProductSku());
    stmt.bindLong(3, value.getProductOwnerId());
    stmt.bindLong(4, value.getProductUnitId());
    stmt.bindLong(5, value.getProductViewTotal());
    __bindStringOrNull(stmt, 6, value.getProductUnitName());
    __bindStringOrNull(stmt, 7, value.getProductName());
    __bindStringOrNull(stmt, 8, value.getProductPrice());
    __bindStringOrNull(stmt, 9, value.getProductDesc());
    __bindStringOrNull(stmt, 10, value.getProductPurchaseGuideline());
    __bindStringOrNull(stmt, 11, value.getProductShareableLink());
    // A null image list becomes SQL NULL and never reaches the converter;
    // __entityCursorConverter_Product reverses this by reading NULL back as null.
    __bindStringOrNull(stmt, 12, value.getProductImages() == null ? null : __converters.fromProductImages(value.getProductImages()));
    // The flag is stored as 1 or 0; reading treats any non-zero value as true.
    stmt.bindLong(13, value.isProductActive() ? 1 : 0);
    __bindStringOrNull(stmt, 14, value.getLastSync() == null ? null : __converters.fromOffsetDateTime(value.getLastSync()));
  }

  /**
   * Null becomes SQL NULL; any other string is bound as text at the given index.
   */
  private static void __bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Product product) {
    // First refuses to run while a coroutine transaction is suspended on this database. The work
    // then commits only if the insert returns normally, because endTransaction in finally rolls
    // back whenever setTransactionSuccessful was not reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Product... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void inserts(final List<? extends Product> args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a product that has no row is
      // not an error.
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A product whose id matches no row updates nothing and raises nothing.
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProducts(List<Product> products) {
    // Wraps the base class's updateProducts so all of its changes commit or roll back together.
    // Unlike the other writes, it does not call assertNotSuspendingTransaction first.
    __db.beginTransaction();
    try {
      super.updateProducts(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public List<Product> getProducts() {
    // Rows come back in ascending product_id order.
    final String _sql = "SELECT * FROM tb_product ORDER BY product_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count up front; an empty table gives an empty list,
      // not null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Product(_cursor));
      }
      return _result;
    } finally {
      // Both the close and the release run even when converting a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Product>> getProductsAsync() {
    final String _sql = "SELECT * FROM tb_product ORDER BY product_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, the tracker runs call() again after each change to
    // tb_product. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_product"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Product(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Product getProductById(final int productId) {
    final String _sql = "SELECT * FROM tb_product WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read; when no row has this id the result is null.
      return _cursor.moveToFirst() ? __entityCursorConverter_Product(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Product> getProductByIdAsync(final int productId) {
    final String _sql = "SELECT * FROM tb_product WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, productId);
    // Emits null while no row has this id, and emits again after any change to tb_product.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_product"}, false, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_Product(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up every column by name, so the cursor's column order does not matter, but a missing
   * column throws. NULL text in product_images or lastSync yields null without calling the
   * converters.
   */
  private Product __entityCursorConverter_Product(Cursor cursor) {
    final String _images = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_images"));
    final List<ProductImage> _tmpProductImages = _images == null ? null : __converters.toProductImages(_images);
    final String _lastSync = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lastSync"));
    final OffsetDateTime _tmpLastSync = _lastSync == null ? null : __converters.toOffsetDateTime(_lastSync);
    return new Product(
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "product_id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_sku")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "product_owner_id")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "product_unit_id")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "product_view_total")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_unit_name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_price")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_description")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_purchase_guideline")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_shareable_link")),
        _tmpProductImages,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_product_active")) != 0,
        _tmpLastSync);
  }
}
