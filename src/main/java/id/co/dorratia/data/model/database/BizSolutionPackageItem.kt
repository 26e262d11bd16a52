/*
 * One package item, mapped by Gson from package_item_* keys; Serializable so BizSolutionPackage
 * can parcel it.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BizSolutionPackageItem (
    val id: Int? = 0,
    @SerializedName("package_item_name") val name: String? = "",
    @SerializedName("package_item_price") val price: String? = ""
) :  Serializable
