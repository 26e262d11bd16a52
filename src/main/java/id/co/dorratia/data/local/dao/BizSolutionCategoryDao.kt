/*
 * Stores the category list in tb_biz_solution_category, read back sorted by
 * bs_category_info_number.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.dorratia.data.model.database.BizSolutionCategory

@Dao
abstract class BizSolutionCategoryDao : BaseDao<BizSolutionCategory> {
  /**
   * Delete and insert run in one transaction, so the table ends up holding exactly the given list,
   * or stays unchanged if the insert fails.
   */
  @Transaction
  open fun updateAll(bizSolutionCategories: List<BizSolutionCategory>) {
    deleteAll()
    inserts(bizSolutionCategories)
  }

  @Query("SELECT * FROM tb_biz_solution_category ORDER BY bs_category_info_number")
  abstract fun getBizSolutionCategories() : List<BizSolutionCategory>

  @Query("SELECT * FROM tb_biz_solution_category ORDER BY bs_category_info_number")
  abstract fun getBizSolutionCategoriesAsync() : LiveData<List<BizSolutionCategory>>

  @Query("DELETE FROM tb_biz_solution_category")
  abstract fun deleteAll()
}
