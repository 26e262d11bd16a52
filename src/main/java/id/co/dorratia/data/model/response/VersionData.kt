/*
 * Response carrying an app version number in its data.
 */
package id.co.dorratia.data.model.response

import com.google.gson.annotations.SerializedName

object VersionData {
    open class VersionCode : BaseResponse() {
        var data: DataVersion? = null

        class DataVersion {
            /**
             * Filled from app_version; 0 if that key is absent.
             */
            @SerializedName("app_version")
            var versionCode = 0
        }
    }
}
