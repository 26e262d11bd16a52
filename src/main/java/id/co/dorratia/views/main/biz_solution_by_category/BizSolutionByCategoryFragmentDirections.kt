/*
 * Builds the navigation action to the packages screen. The companion factory is the only way to
 * get one, because both the outer constructor and the action class are private.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.os.Bundle
import androidx.navigation.NavDirections
import id.co.dorratia.R

class BizSolutionByCategoryFragmentDirections private constructor() {
  private data class ActionBizSolutionsFragmentToBizSolutionPackagesFragment(
    val bizSolutionId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bizSolutionsFragment_to_bizSolutionPackagesFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving screen must read this exact key, biz_solution_id.
      result.putInt("biz_solution_id", this.bizSolutionId)
      return result
    }
  }

  companion object {
    fun actionBizSolutionsFragmentToBizSolutionPackagesFragment(bizSolutionId: Int): NavDirections =
        ActionBizSolutionsFragmentToBizSolutionPackagesFragment(bizSolutionId)
  }
}
