/*
 * Gson maps the annotated JSON keys onto a request record holding a status, a number, package
 * info, step logs and an optional PKS file URL, transaction info and apply data; Serializable lets
 * the whole object be written with Java serialization.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only pks_url, transaction_info and apply_data are declared nullable; the other properties are
 * typed as non-null.
 */
data class BizSolutionRequest (
    @SerializedName("id")
    var bizSolutionRequestId: Int,
    @SerializedName("status")
    var bizSolutionRequestStatusName: String,
    @SerializedName("request_number")
    var bizSolutionRequestNumber: String,
    @SerializedName("pks_url")
    var bizSolutionRequestPksFile: String?,

    @SerializedName("package_info")
    var bizSolutionRequestPackageInfo: BizSolutionRequestPackageInfo,
    @SerializedName("transaction_info")
    var bizSolutionRequestTransactionInfo: BizSolutionRequestTransactionInfo?,
    @SerializedName("steps")
    var bizSolutionRequestStepLogs: List<BizSolutionRequestStepsLog>,
    @SerializedName("apply_data")
    var bizSolutionRequestApplyData: BizSolutionRequestApplyData?
) : Serializable
