/*
 * Holds the parameters sent when creating a product and when setting a product's active status.
 */
package id.co.dorratia.data.model.request

object ViewProductRequest {
    /**
     * business_id is optional and stays null unless set.
     */
    data class ProductCreateParam(
        var sku: String,
        var product_unit_id: String,
        var name: String,
        var price: String,
        var description: String,
        var how_to_order: String,
        var listImagePath: List<String>,
        var business_id: Int? = null
    )

    data class ActivateProductParam(
        var product_id: Int,
        var status: Boolean
    )
}
