/*
 * Holds one product image as an id and its URL, and Product keeps a list of these.
 */
package id.co.dorratia.data.model.database

import java.io.Serializable

data class ProductImage(
    val id: Int,
    val url: String
):Serializable
