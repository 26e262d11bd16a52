/*
 * Data class holding a message and a need_update flag; Gson fills it by matching JSON keys to
 * these exact field names.
 */
package id.co.dorratia.data.model.response

data class VersionModel(
    val message: String,
    val need_update: Boolean,
)
