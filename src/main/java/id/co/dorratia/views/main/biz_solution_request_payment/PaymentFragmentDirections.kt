/*
 * Builds the navigation action from the payment screen to its confirmation screen, packing the
 * request number under the key that PaymentConfirmationFragmentArgs.fromBundle reads. The private
 * constructor leaves the companion factory as the only way to obtain it.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import android.os.Bundle

import androidx.navigation.NavDirections

import id.co.dorratia.R

class PaymentFragmentDirections private constructor() {
    private data class ActionBizSolutionRequestPaymentFragmentToBizSolutionRequestPaymentConfirmationFragment(
        val bizSolutionRequestNumber: String?
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_bizSolutionRequestPaymentFragment_to_bizSolutionRequestPaymentConfirmationFragment

        /**
         * A new Bundle is built on every call, so changing one result does not affect later calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("biz_solution_request_number", this.bizSolutionRequestNumber)
            return result
        }
    }

    companion object {
        fun actionBizSolutionRequestPaymentFragmentToBizSolutionRequestPaymentConfirmationFragment(bizSolutionRequestNumber:
                String?): NavDirections =
                ActionBizSolutionRequestPaymentFragmentToBizSolutionRequestPaymentConfirmationFragment(bizSolutionRequestNumber)
    }
}
