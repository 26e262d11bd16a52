/*
 * Carries the request detail screen's request number to and from a navigation Bundle under the key
 * bizSolutionRequestNumber, with toBundle and fromBundle as inverse conversions.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.os.Bundle

import androidx.navigation.NavArgs

data class BizSolutionRequestDetailFragmentArgs(
    public val bizSolutionRequestNumber: String = ""
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bizSolutionRequestNumber", this.bizSolutionRequestNumber)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BizSolutionRequestDetailFragmentArgs {
            // Sets the class loader before reading so the bundle can unpack values of this app's
            // classes.
            bundle.classLoader = BizSolutionRequestDetailFragmentArgs::class.java.classLoader
            val __bizSolutionRequestNumber : String?
            if (bundle.containsKey("bizSolutionRequestNumber")) {
                __bizSolutionRequestNumber = bundle.getString("bizSolutionRequestNumber")
                if (__bizSolutionRequestNumber == null) {
                    throw IllegalArgumentException("Argument \"bizSolutionRequestNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                __bizSolutionRequestNumber = ""
            }
            return BizSolutionRequestDetailFragmentArgs(__bizSolutionRequestNumber)
        }
    }
}
