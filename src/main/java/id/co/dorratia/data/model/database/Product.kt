/*
 * Models a product read from JSON through Gson-mapped keys, together with a local lastSync time
 * that has no serialized name. isNeedSync compares lastSync against zoneOffsetTimestamp to decide
 * whether the product should be refreshed.
 */
package id.co.dorratia.data.model.database

import com.google.gson.annotations.SerializedName

import id.co.dorratia.helpers.zoneOffsetTimestamp

import java.io.Serializable

import org.threeten.bp.OffsetDateTime

data class Product(

    @SerializedName("id")
    val productId: Int,

    @SerializedName("sku")
    val productSku: String,

    @SerializedName("user_id")
    val productOwnerId: Int,

    @SerializedName("product_unit_id")
    val productUnitId: Int,

    @SerializedName("viewers")
    val productViewTotal: Int,

    @SerializedName("unit")
    val productUnitName: String,

    @SerializedName("name")
    val productName: String,

    @SerializedName("price")
    val productPrice: String,

    @SerializedName("description")
    val productDesc: String,

    @SerializedName("how_to_order")
    val productPurchaseGuideline: String,

    @SerializedName("shareable_link")
    val productShareableLink: String,

    @SerializedName("images")
    val productImages: List<ProductImage>? = arrayListOf(),

    @SerializedName("is_active")
    var isProductActive: Boolean,

    var lastSync: OffsetDateTime? = null
): Serializable {
    // A sync is due when none happened yet or the last one is at least 600 seconds old.
    fun isNeedSync(): Boolean {
        // Both times are reduced to epoch seconds, so a difference in zone offset between the two
        // values does not change the result.
        val time = zoneOffsetTimestamp()
        if (lastSync == null) {
            return true
        } else if (time.toEpochSecond() - lastSync!!.toEpochSecond() < 600){
            return false
        }
        return true
    }
}
