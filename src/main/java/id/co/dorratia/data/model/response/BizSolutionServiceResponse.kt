/*
 * Holds the Gson-mapped response models for the biz solution endpoints, grouped inside one object.
 * Most wrappers extend BaseResponse and carry their payload in a nullable data field, which stays
 * null when the JSON has no data key. The two value classes at the end implement Serializable.
 */
package id.co.dorratia.data.model.response

import com.google.gson.annotations.SerializedName
import id.co.dorratia.data.model.database.BizSolutionCategory
import id.co.dorratia.data.model.database.BizSolutionPackageItem
import id.co.dorratia.data.model.database.BizSolutionPackageRequirement
import id.co.dorratia.data.model.database.BizSolutionRequest
import java.io.Serializable

object BizSolutionServiceResponse {

    open class BizSolutionCategories : BaseResponse() {
        var data: List<BizSolutionCategory>? = null
    }

    open class BizSolutionsWithPackagesByCategories : BaseResponse() {

        var data: List<ResponseBizSolutionsWithPackages>? = null

        /**
         * SerializedName maps each snake_case JSON key onto a longer Kotlin property name. Only
         * packages is declared nullable, so callers must allow for a solution with no package
         * list.
         */
        data class ResponseBizSolutionsWithPackages(
            @SerializedName("id") var bizSolutionId: Int,
            @SerializedName("name") var bizSolutionBrandName: String,
            @SerializedName("company_name") var bizSolutionCompanyName: String,
            @SerializedName("short_description") var bizSolutionShortDesc: String,
            @SerializedName("excellence") var bizSolutionExcellence: String,
            @SerializedName("image") var bizSolutionImageUrl: String,
            @SerializedName("packages") var bizSolutionPackages: List<ResponseBizSolutionPackages>?,
        )

        /**
         * Prices and VAT are kept as strings, while BEP duration and delivery time are integers.
         * supported_area is the only nullable field here.
         */
        data class ResponseBizSolutionPackages(
            @SerializedName("id") var bizSolutionPackageId: Int,
            @SerializedName("package_name") var bizSolutionPackageName: String,
            @SerializedName("package_description") var bizSolutionPackageDesc: String,
            @SerializedName("bep_duration") var bizSolutionPackageBepDuration: Int,
            @SerializedName("delivery_time") var bizSolutionPackageDeliveryTime: Int,
            @SerializedName("supported_area") var bizSolutionPackageSupportedArea: String?,
            @SerializedName("package_total_price") var bizSolutionPackageTotalPrice: String,
            @SerializedName("vat_total") var bizSolutionPackageTotalVat: String,
            @SerializedName("requirements") var bizSolutionPackageRequirements: List<BizSolutionPackageRequirement>,
            @SerializedName("package_items") var bizSolutionPackageItems: List<BizSolutionPackageItem>,
        )

    }

    open class BizSolutionRequests : BaseResponse() {

        var data: List<BizSolutionRequest>? = null

    }

    open class BizSolutionItemResponse : BaseResponse() {

        var data: List<BizSolutionPackageItem>? = null

    }

    /**
     * Unlike the list wrappers, data here is a single request object.
     */
    open class CreateBizSolutionResponse : BaseResponse() {

        var data: BizSolutionRequest? = null

    }

    /**
     * Implementing Serializable lets the coordinates be written with Java serialization, for
     * example into a Bundle.
     */
    class LocationPickerResult(var latitude: String, var longitude: String) : Serializable

    /**
     * Only email is renamed, so its JSON key is email_target_pks. nama and jabatan use their
     * property names as keys.
     */
    class SignerData(var nama: String,
                     @SerializedName("email_target_pks") var email: String,
                     var jabatan: String) : Serializable

    /**
     * With no SerializedName, the JSON keys must match the property names. Kotlin callers that
     * omit status get 0.
     */
    class RequirementsResponse(
            var id:Int,
            var requirement:String,
            var status:Int? = 0
    )


}
