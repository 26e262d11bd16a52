/*
 * Stores business solutions in tb_biz_solution, grouped by the bs_category_info_id column, and
 * reads them as plain lists or LiveData, alone or as BizSolutionWithPackage results. Writes
 * replace one category's rows at a time, and reads filter by category or by biz_solution_id.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionWithPackage

@Dao
abstract class BizSolutionDao : BaseDao<BizSolution> {
  /**
   * Only rows of the given category are deleted before the insert, so other categories stay.
   * Example: with categories 1 and 2 stored, a call for 2 with the list [C] leaves category 1 as
   * it was and C under 2.
   */
  @Transaction
  open fun updateBizSolutionsByCategoryId(bizSolutionCategoryId: Int, bizSolutions: List<BizSolution>) {
    deleteBizSolutionsByCategoryId(bizSolutionCategoryId)
    inserts(bizSolutions)
  }

  @Transaction
  @Query("SELECT * FROM tb_biz_solution")
  abstract fun getBizSolutions() : List<BizSolution?>

  /**
   * Room runs each LiveData variant off the main thread and emits again when the table changes.
   */
  @Transaction
  @Query("SELECT * FROM tb_biz_solution")
  abstract fun getBizSolutionsAsync() : LiveData<List<BizSolution?>>

  @Transaction
  @Query("SELECT * FROM tb_biz_solution WHERE bs_category_info_id = :bizSolutionCategoryId")
  abstract fun getBizSolutionsByCategoryId(bizSolutionCategoryId: Int) : List<BizSolution>

  @Transaction
  @Query("SELECT * FROM tb_biz_solution WHERE bs_category_info_id = :bizSolutionCategoryId")
  abstract fun getBizSolutionsByCategoryIdAsync(bizSolutionCategoryId: Int) : LiveData<List<BizSolution>>

  @Transaction
  @Query("SELECT * FROM tb_biz_solution WHERE biz_solution_id = :bizSolutionId")
  abstract fun getBizSolutionsWithPackagesByBizSolutionIdAsync(bizSolutionId: Int) : LiveData<BizSolutionWithPackage>

  @Transaction
  @Query("SELECT * FROM tb_biz_solution WHERE bs_category_info_id = :bizSolutionCategoryId")
  abstract fun getBizSolutionsWithPackagesByCategoryId(bizSolutionCategoryId: Int) : List<BizSolutionWithPackage>

  @Transaction
  @Query("SELECT * FROM tb_biz_solution WHERE bs_category_info_id = :bizSolutionCategoryId")
  abstract fun getBizSolutionsWithPackagesByCategoryIdAsync(bizSolutionCategoryId: Int) : LiveData<List<BizSolutionWithPackage>>

  @Query("DELETE FROM tb_biz_solution")
  abstract fun deleteAll()

  @Query("DELETE FROM tb_biz_solution WHERE bs_category_info_id = :bizSolutionCategoryId")
  abstract fun deleteBizSolutionsByCategoryId(bizSolutionCategoryId: Int)
}
