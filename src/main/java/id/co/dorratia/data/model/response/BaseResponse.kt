package id.co.dorratia.data.model.response

/**
 * The envelope every backend answer carries; the typed responses add their data to it.
 */
open class BaseResponse {
    var code: Int = 0
    var message: String = ""
    var success: Boolean = false
}
