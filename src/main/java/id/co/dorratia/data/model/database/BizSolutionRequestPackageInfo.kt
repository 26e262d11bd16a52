/*
 * Carries a package's id, names and cost totals as Gson reads them from snake_case JSON keys; the
 * key biz_solution_name fills brandName, and the three totals stay strings rather than numbers.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizSolutionRequestPackageInfo(
    @SerializedName("package_id")
    var packageId: Int,
    @SerializedName("package_name")
    var packageName: String,
    @SerializedName("biz_solution_name")
    var brandName: String,
    @SerializedName("company_name")
    var companyName: String,
    @SerializedName("package_total_price")
    var packageTotalPrice: String,
    @SerializedName("package_total_vat")
    var packageTotalVat: String,
    @SerializedName("package_total_service_cost")
    var packageTotalServiceCost: String,

    ): Serializable
