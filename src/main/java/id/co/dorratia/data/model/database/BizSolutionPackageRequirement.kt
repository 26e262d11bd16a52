/*
 * One package requirement, read by Gson from id and requirement keys, with a mutable status sent
 * along when creating a business solution request.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import id.co.dorratia.data.model.request.BizSolutionServiceRequest

import java.io.Serializable

data class BizSolutionPackageRequirement(
    @SerializedName("id")
    var requirementId: Int,

    @SerializedName("requirement")
    var requirementDesc: String,

    var status: Int? = 0
) : Serializable {
    /**
     * Returns a copy with status reset to 0 and leaves the receiver unchanged.
     */
    fun initStatus(): BizSolutionPackageRequirement = BizSolutionPackageRequirement(
        requirementId = requirementId,
        requirementDesc = requirementDesc,
        status = 0
    )

    /**
     * Status is sent as text via toString, so a null status becomes "null".
     */
    fun mapToBizRequirementRequest(): BizSolutionServiceRequest.CreateBizSolutionRequest.BizRequirementRequest {
        return BizSolutionServiceRequest.CreateBizSolutionRequest.BizRequirementRequest(
            requirementId,
            status.toString()
        )
    }
}
