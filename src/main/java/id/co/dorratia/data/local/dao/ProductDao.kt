/*
 * Caches products in tb_product: updateProducts swaps the whole table for a new list in one
 * transaction, and reads return all rows ordered by product_id or one row by its id.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.dorratia.data.model.database.Product

@Dao
abstract class ProductDao : BaseDao<Product> {
  @Transaction
  open fun updateProducts(products: List<Product>) {
    deleteAll()
    inserts(products)
  }

  @Query("SELECT * FROM tb_product ORDER BY product_id")
  abstract fun getProducts() : List<Product>

  @Query("SELECT * FROM tb_product ORDER BY product_id")
  abstract fun getProductsAsync() : LiveData<List<Product>>

  /**
   * product_id is matched exactly, and the async form emits again when tb_product changes.
   */
  @Query("SELECT * FROM tb_product WHERE product_id = :productId")
  abstract fun getProductById(productId: Int) : Product

  @Query("SELECT * FROM tb_product WHERE product_id = :productId")
  abstract fun getProductByIdAsync(productId: Int) : LiveData<Product>

  @Query("DELETE FROM tb_product")
  abstract fun deleteAll()
}
