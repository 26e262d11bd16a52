/*
 * Carries the request number given to the payment confirmation screen, written and read under the
 * key biz_solution_request_number.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import android.os.Bundle

import androidx.navigation.NavArgs

data class PaymentConfirmationFragmentArgs(
    val bizSolutionRequestNumber: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("biz_solution_request_number", this.bizSolutionRequestNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentConfirmationFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = PaymentConfirmationFragmentArgs::class.java.classLoader
            // Only a missing key throws here; a key that is present but holds null passes through
            // as a null number.
            if (!bundle.containsKey("biz_solution_request_number")) {
                throw IllegalArgumentException("Required argument \"biz_solution_request_number\" is missing and does not have an android:defaultValue")
            }
            val bizSolutionRequestNumber = bundle.getString("biz_solution_request_number")
            return PaymentConfirmationFragmentArgs(bizSolutionRequestNumber)
        }
    }
}
