/*
 * Builds the NavDirections for the two actions that leave the request detail screen: one to
 * payment carrying a request id, and one to re-apply carrying the solution, the package and the
 * request. Callers only use the companion factories, because the action classes are private. Each
 * factory returns an object that yields an action id and a fresh argument Bundle. The bundle keys
 * written here are the argument names the destinations receive.
 */
package id.co.dorratia.views.main.biz_solution_request

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import id.co.dorratia.R
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionRequest

import java.io.Serializable

class BizSolutionRequestDetailFragmentDirections private constructor() {
    /**
     * Being a data class, two directions with the same requestId compare equal.
     */
    private data class ActionBizSolutionDetailFragmentToBizSolutionRequestPaymentFragment(
        val requestId: String?
    ) : NavDirections {
        /**
         * Resource id of the navigation action; the navigation graph maps it to the destination.
         */
        override fun getActionId(): Int = R.id.action_bizSolutionDetailFragment_to_bizSolutionRequestPaymentFragment

        /**
         * Builds a new Bundle per call; a null requestId is still stored under "request_id" as a
         * null value rather than left out.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("request_id", this.requestId)
                return result
            }
    }

    private data class ActionBizSolutionDetailFragmentToReApplyFragment(
        val bizSolution: BizSolution?,
        val bizSolutionPackage: BizSolutionPackage?,
        val bizSolutionRequest: BizSolutionRequest?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bizSolutionDetailFragment_to_reApplyFragment

        /**
         * Each object is written with whichever of Parcelable or Serializable its class
         * implements, checked at runtime, and Parcelable wins if both apply.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The test is on the declared class, not the value, so a null bizSolution still
                // takes this branch and is stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(BizSolution::class.java)) {
                    result.putParcelable("biz_solution", this.bizSolution as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BizSolution::class.java)) {
                    result.putSerializable("biz_solution", this.bizSolution as Serializable?)
                } else {
                    // The failure surfaces only when getArguments is called, not when the
                    // directions object is created.
                    throw UnsupportedOperationException(BizSolution::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BizSolutionPackage::class.java)) {
                    result.putParcelable("biz_solution_package",
                            this.bizSolutionPackage as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BizSolutionPackage::class.java)) {
                    result.putSerializable("biz_solution_package",
                            this.bizSolutionPackage as Serializable?)
                } else {
                    throw UnsupportedOperationException(BizSolutionPackage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(BizSolutionRequest::class.java)) {
                    result.putParcelable("biz_solution_request",
                            this.bizSolutionRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(BizSolutionRequest::class.java)) {
                    result.putSerializable("biz_solution_request",
                            this.bizSolutionRequest as Serializable?)
                } else {
                    throw UnsupportedOperationException(BizSolutionRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // All three keys are present in the result, even when their values are null.
                return result
            }
    }

    public companion object {
        /**
         * A null requestId is accepted and passed through to the bundle as is.
         */
        public fun actionBizSolutionDetailFragmentToBizSolutionRequestPaymentFragment(requestId:
                String?): NavDirections =
                ActionBizSolutionDetailFragmentToBizSolutionRequestPaymentFragment(requestId)

        public fun actionBizSolutionDetailFragmentToReApplyFragment(
            bizSolution: BizSolution?,
            bizSolutionPackage: BizSolutionPackage?,
            bizSolutionRequest: BizSolutionRequest?
        ): NavDirections =
                ActionBizSolutionDetailFragmentToReApplyFragment(bizSolution, bizSolutionPackage,
                bizSolutionRequest)
    }
}
