/*
 * Serializable product summary whose id defaults to 0 and may be null.
 */
package id.co.dorratia.data.model.response

import java.io.Serializable

data class ProductData(
    var name: String,
    var photo: String,
    var satuan: String,
    var price: String,
    var id: Int? = 0
) : Serializable
