/*
 * Carries the category id and name to the by-category screen through a Bundle. toBundle writes
 * both values under fixed keys, and fromBundle reads them back, so the key strings in both methods
 * must match.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import android.os.Bundle
import androidx.navigation.NavArgs

data class BizSolutionByCategoryFragmentArgs(
  val bizSolutionCategoryId: Int = -1,
  val bizSolutionCategoryName: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("bizSolutionCategoryId", this.bizSolutionCategoryId)
    result.putString("bizSolutionCategoryName", this.bizSolutionCategoryName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BizSolutionByCategoryFragmentArgs {
      bundle.classLoader = BizSolutionByCategoryFragmentArgs::class.java.classLoader
      val __bizSolutionCategoryId : Int
      // A missing key falls back to the constructor default, -1 for the id and an empty string for
      // the name, so an absent argument does not throw.
      if (bundle.containsKey("bizSolutionCategoryId")) {
        __bizSolutionCategoryId = bundle.getInt("bizSolutionCategoryId")
      } else {
        __bizSolutionCategoryId = -1
      }
      val __bizSolutionCategoryName : String?
      if (bundle.containsKey("bizSolutionCategoryName")) {
        __bizSolutionCategoryName = bundle.getString("bizSolutionCategoryName")
        // Only a key that is present but holds null is rejected, with IllegalArgumentException,
        // because the property is a non-null String.
        if (__bizSolutionCategoryName == null) {
          throw IllegalArgumentException("Argument \"bizSolutionCategoryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __bizSolutionCategoryName = ""
      }
      return BizSolutionByCategoryFragmentArgs(__bizSolutionCategoryId, __bizSolutionCategoryName)
    }
  }
}
