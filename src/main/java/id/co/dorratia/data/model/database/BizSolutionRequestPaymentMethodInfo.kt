/*
 * Carries the payment channel and payment method picked for a request, each as a display name plus
 * a code, bound by Gson to snake_case JSON keys.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizSolutionRequestPaymentMethodInfo(
    @SerializedName("channel_id")
    var channelId: Int,
    @SerializedName("channel_name")
    var channelName: String,
    @SerializedName("channel_code")
    var channelCode: String,
    @SerializedName("method_name")
    var methodName: String,
    @SerializedName("method_code")
    var methodCode: String,
): Serializable
