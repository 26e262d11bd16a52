/*
 * Stores requests in tb_biz_solution_request and reads them newest first by
 * biz_solution_request_date, one by request number, or only the newest. Updates replace either the
 * whole table or one request, and isBizSolutionPackageRequested answers from the stored list in
 * memory.
 */
package id.co.dorratia.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.dorratia.data.model.database.BizSolutionRequest

@Dao
abstract class BizSolutionRequestDao : BaseDao<BizSolutionRequest> {
  // Returns null rather than false when no stored request uses the package
  open fun isBizSolutionPackageRequested(bizSolutionPackageId: Int): Boolean? {
    // Loads every request and scans them in Kotlin, returning true at the first one whose package
    // info has the given package id.
    val bizSolutionRequests = getBizSolutionRequests()

    for (item in bizSolutionRequests) {
      if (item.bizSolutionRequestPackageInfo.packageId == bizSolutionPackageId) {
        return true
      }
    }

    return null
  }

  @Transaction
  open fun updateBizSolutionRequests(bizSolutionRequests: List<BizSolutionRequest>) {
    deleteAll()
    inserts(bizSolutionRequests)
  }

  @Transaction
  open fun updateBizSolutionRequest(bizSolutionRequest: BizSolutionRequest) {
    delete(bizSolutionRequest)
    insert(bizSolutionRequest)
  }

  @Query("SELECT * FROM tb_biz_solution_request WHERE biz_solution_request_number = :bizSolutionReqNumber OR biz_solution_request_number = NULL")
  abstract fun getBizSolutionRequestByReqNumber(bizSolutionReqNumber: String? = "") : BizSolutionRequest

  @Query("SELECT * FROM tb_biz_solution_request WHERE biz_solution_request_number = :bizSolutionReqNumber OR biz_solution_request_number = NULL")
  abstract fun getBizSolutionRequestByReqNumberAsync(bizSolutionReqNumber: String? = "") : LiveData<BizSolutionRequest>

  @Query("SELECT * FROM tb_biz_solution_request ORDER BY biz_solution_request_date DESC")
  abstract fun getBizSolutionRequests() : List<BizSolutionRequest>

  @Query("SELECT * FROM tb_biz_solution_request ORDER BY biz_solution_request_date DESC")
  abstract fun getBizSolutionRequestsAsync() : LiveData<List<BizSolutionRequest>>

  /**
   * LIMIT 1 on the descending date order keeps only the row with the latest date.
   */
  @Query("SELECT * FROM tb_biz_solution_request ORDER BY biz_solution_request_date DESC LIMIT 1")
  abstract fun getBizSolutionRequestNewest() : BizSolutionRequest

  @Query("DELETE FROM tb_biz_solution_request")
  abstract fun deleteAll()
}
