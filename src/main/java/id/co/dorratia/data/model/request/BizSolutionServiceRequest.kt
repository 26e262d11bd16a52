/*
 * Request bodies for creating and cancelling a business solution request, where @SerializedName
 * fixes the JSON keys Gson writes, so Kotlin property names can change without altering the wire
 * format.
 */
package id.co.dorratia.data.model.request

import com.google.gson.annotations.SerializedName
import id.co.dorratia.data.model.response.BizSolutionServiceResponse

object BizSolutionServiceRequest {

    /**
     * Signers and requirements default to empty lists and bizSolutionRequestId to null, which Gson
     * omits from the JSON unless null serialization is enabled.
     */
    data class CreateBizSolutionRequest(
        @SerializedName("biz_solution_package_id")
        var bizSolutionPackageId: Int,

        @SerializedName("alamat")
        var address: String,

        @SerializedName("biz_latitude")
        var latitude: String,

        @SerializedName("biz_longitude")
        var longitude: String,

        @SerializedName("penandatangan")
        var signers: List<BizSolutionServiceResponse.SignerData> = ArrayList(),

        @SerializedName("outlet_requirement_ability")
        var requirements: List<BizRequirementRequest> = ArrayList(),

        @SerializedName("business_request_id")
        var bizSolutionRequestId: Int? = null
    ) {

        class BizRequirementRequest(
            var biz_package_requirement_id: Int,
            var status: String
        )

    }

    data class CancelBizSolutionRequest(
        @SerializedName("request_number")
        var bizSolutionRequestNumber: String
    )
}
