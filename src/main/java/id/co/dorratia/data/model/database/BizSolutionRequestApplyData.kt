/*
 * Gson maps the application submitted for a package: its id, address and coordinates as strings,
 * three file references, signers and outlet requirements. Each nested requirement can be converted
 * into a BizSolutionPackageRequirement for an adapter.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import id.co.dorratia.data.model.response.BizSolutionServiceResponse

import java.io.Serializable

data class BizSolutionRequestApplyData(
    @SerializedName("biz_solution_package_id")
    var bizSolutionPackageId: Int,
    @SerializedName("alamat")
    var address: String,
    @SerializedName("biz_latitude")
    var latitude: String,
    @SerializedName("biz_longitude")
    var longitude: String,
    @SerializedName("apbdes_file")
    var apbdes_file: String,
    @SerializedName("badan_usaha_file")
    var badan_usaha_file: String,
    @SerializedName("musyawarah_desa_file")
    var musyawarah_desa_file: String,
    @SerializedName("penandatangan")
    var signers: List<BizSolutionServiceResponse.SignerData> = mutableListOf(),
    @SerializedName("outlet_requirement_ability")
    var requirements: MutableList<BizRequirement> = mutableListOf()
) : Serializable {

    class BizRequirement(
        var id: Int,
        var requirement: String,
        var status: String
    ) : Serializable {
        /**
         * status.toInt() turns "2" into 2 but throws NumberFormatException for non-numeric text
         * such as "done".
         */
        fun initToRequirementForAdapter() = BizSolutionPackageRequirement(
            id,
            requirement,
            status.toInt()
        )
    }
}
