/*
 * Groups the request bodies for account operations (login, forgotten password, password change,
 * email change) as mutable data classes in one object.
 */
package id.co.dorratia.data.model.request

object AccountServiceRequest {

    data class Login(
        var email: String,
        var password: String
    )

    data class ForgotPassword(
        var email: String
    )

    data class UpdatePassword(
        var old_password: String,
        var new_password: String
    )

    data class UpdateEmail(
        var new_email: String
    )
}
