/*
 * Wraps one Account as a response's data, left null until assigned.
 */
package id.co.dorratia.data.model.response

import id.co.dorratia.data.model.database.Account

object AccountServiceResponse {

    open class AccountData : BaseResponse() {
        var data: Account? = null
    }

}
