/*
 * Keeps package rows in tb_biz_solution_package, tied to their solution through biz_solution_id,
 * and replaces and reads each solution's packages as one group.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.dorratia.data.model.database.BizSolutionPackage

@Dao
abstract class BizSolutionPackageDao : BaseDao<BizSolutionPackage> {
  /**
   * Delete and insert share one transaction, and packages of other solutions are kept.
   */
  @Transaction
  open fun updateBizSolutionPackagesByBizSolutionId(bizSolutionId: Int, bizSolutionPackages: List<BizSolutionPackage>) {
    deleteBizSolutionPackagesByBizSolutionId(bizSolutionId)
    inserts(bizSolutionPackages)
  }

  /**
   * Both reads return every package of one solution, in no set order, as a list or as LiveData.
   */
  @Query("SELECT * FROM tb_biz_solution_package WHERE biz_solution_id = :bizSolutionId")
  abstract fun getBizSolutionPackagesByBizSolutionId(bizSolutionId: Int) : List<BizSolutionPackage>?

  @Query("SELECT * FROM tb_biz_solution_package WHERE biz_solution_id = :bizSolutionId")
  abstract fun getBizSolutionPackagesByBizSolutionIdAsync(bizSolutionId: Int) : LiveData<List<BizSolutionPackage>?>

  @Query("DELETE FROM tb_biz_solution_package")
  abstract fun deleteAll()

  @Query("DELETE FROM tb_biz_solution_package WHERE biz_solution_id = :bizSolutionId")
  abstract fun deleteBizSolutionPackagesByBizSolutionId(bizSolutionId: Int)
}
