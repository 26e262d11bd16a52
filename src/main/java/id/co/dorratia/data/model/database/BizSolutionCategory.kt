/*
 * Holds a business solution category read from JSON, plus a locally kept lastSync time used to
 * decide when the category should be fetched again.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import id.co.dorratia.helpers.zoneOffsetTimestamp

import java.io.Serializable

import org.threeten.bp.OffsetDateTime

const val TABLE_BIZ_SOLUTION_CATEGORY = "tb_biz_solution_category"

data class BizSolutionCategory(
        @SerializedName("id") var bizSolutionCategoryId: Int,
        @SerializedName("name") var bizSolutionCategoryName: String = "",
        @SerializedName("image_url") var bizSolutionCategoryImageUrl: String = "",
        var lastSync: OffsetDateTime? = null
) : Serializable {
    /**
     * True if never synced or if at least 900 seconds (15*60) have passed since lastSync; a sync
     * 600 seconds ago gives false.
     */
    fun isNeedSync(): Boolean {
        val currentTimestamp = zoneOffsetTimestamp()
        if(lastSync == null) return true
        if((currentTimestamp.toEpochSecond() - lastSync!!.toEpochSecond()) < 15*60) {
            return false
        }
        return true
    }
}
