/*
 * Records one status-history step from JSON; is_current stays a string, not a boolean, and message
 * uses its own name as key.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizSolutionRequestStepsLog(
    @SerializedName("status")
    var statusName: String,
    @SerializedName("is_current")
    var isStatusActive: String,
    @SerializedName("created_at")
    var dateTime: String,
    var message: String? = null,
): Serializable
