/*
 * Carries the request id the payment screen needs, stored in a Bundle under request_id and read
 * back by fromBundle.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import android.os.Bundle

import androidx.navigation.NavArgs

data class PaymentFragmentArgs(
    val requestId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("request_id", this.requestId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            // Only a missing key throws; a null stored under request_id yields a null requestId.
            if (!bundle.containsKey("request_id")) {
                throw IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue")
            }
            val requestId = bundle.getString("request_id")
            return PaymentFragmentArgs(requestId)
        }
    }
}
