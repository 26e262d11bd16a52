/*
 * Response shapes for transaction payments: creating one, listing a channel's payment methods,
 * fetching a payment number and uploading proof. Each keeps its result in a nullable data field.
 */
package id.co.dorratia.data.model.response

import com.google.gson.annotations.SerializedName

import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.BizSolutionRequestTransactionInfo

object TransactionServiceResponse {

    open class CreateTransactionPayment : BaseResponse() {
        var data: BizSolutionRequest? = null
    }

    open class PaymentMethodsByChannelId : BaseResponse() {
        var data: List<PaymentMethod>? = null

        /**
         * SerializedName maps the JSON keys onto these property names; active has no annotation,
         * so it matches a key named active and defaults to false.
         */
        data class PaymentMethod(
            @SerializedName("id") var paymentMethodId: Int,
            @SerializedName("payment_channel_id") var paymentChannelId: Int,
            @SerializedName("payment_channel_name") var paymentChannelName: String,
            @SerializedName("payment_method_name") var paymentMethodName: String,
            @SerializedName("service_fee") var paymentMethodServiceFee: Int,
            var active: Boolean? = false
        )

    }

    open class TransactionPaymentNumber : BaseResponse() {
        var data: BizSolutionRequestTransactionInfo? = null
    }

    open class TransactionProofDocUpload : BaseResponse() {
        var data: BizSolutionRequest? = null
    }

}
