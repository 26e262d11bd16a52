/*
 * Holds the body for paying a request, pairing a request number with a payment method id under
 * snake_case JSON keys set through Gson.
 */
package id.co.dorratia.data.model.request

import com.google.gson.annotations.SerializedName

object TransactionServiceRequest {

    data class CreateTransactionPayment(
        @SerializedName("request_number")
        var requestNumber: String,

        @SerializedName("payment_method_id")
        var paymentMethodId: Int
    )
}
