/*
 * Holds the payment details of a request as a Serializable data class. Gson maps each property to
 * a JSON key that differs from its Kotlin name, and the payment method is carried as a nested
 * BizSolutionRequestPaymentMethodInfo object.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only paymentNumber and paymentProfUrl are nullable, and every property is a var, so any of them
 * can be reassigned after construction.
 */
data class BizSolutionRequestTransactionInfo(
    @SerializedName("payment_number")
    var paymentNumber: String?,
    @SerializedName("payment_total_amount")
    var paymentTotalAmount: String,
    @SerializedName("payment_method")
    var paymentMethodInfo: BizSolutionRequestPaymentMethodInfo,
    @SerializedName("payment_status")
    var paymentStatus: String,
    @SerializedName("payment_guideline")
    var paymentGuidelineUrl: String,
    @SerializedName("payment_proof")
    var paymentProfUrl: String?,
) : Serializable
