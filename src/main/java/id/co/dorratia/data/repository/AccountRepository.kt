/*
 * Serves the signed-in account from the local Room database and syncs it with AccountService.
 * login and session each hand NetworkBoundResource an anonymous set of hooks: read the stored
 * account, fetch when forceRefresh is set, call the server, map the reply to an Account and insert
 * it. Both expose the result as LiveData<Resource<Account>>. The password, email and
 * forgot-password calls go straight to the server and return its BaseResponse without touching the
 * database.
 */
package id.co.dorratia.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.request.AccountServiceRequest.ForgotPassword
import id.co.dorratia.data.model.request.AccountServiceRequest.Login
import id.co.dorratia.data.model.request.AccountServiceRequest.UpdateEmail
import id.co.dorratia.data.model.request.AccountServiceRequest.UpdatePassword
import id.co.dorratia.data.model.response.AccountServiceResponse.AccountData
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.remote.service.AccountService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.data.repository.utils.Resource
import timber.log.Timber

class AccountRepository(val context: Context) {
    /**
     * Throws at construction if AppDatabase.getInstance returns null.
     */
    private val appDatabase = AppDatabase.getInstance(context)!!
    private val accountDao = appDatabase.accountDao()
    private val httpClient = AccountService.client(context)
    /**
     * Read from the stored account on each use, so session() sees the token that a later login
     * saved.
     */
    val accountAuthToken: String? get() = accountDao.getAccountTokenById()

    fun getAccountByIdAsync(accountId: Int = 0): LiveData<Account> {
        return accountDao.getAccountByIdAsync(accountId)
    }

    fun getAccountById(accountId: Int = 0): Account? {
        return accountDao.getAccountById(accountId)
    }

    fun updateAccount(account: Account): Unit {
        return accountDao.update(account)
    }

    fun getAccountAuthTokenById(accountId: Int = 0): String? {
        return accountDao.getAccountTokenById(accountId)
    }

    /**
     * Clears every table in the database, not only the account table, so all locally cached data
     * is gone after logout.
     */
    fun logout() {
        appDatabase.clearAllTables()
    }

    /**
     * The forceRefresh flag is captured by shouldFetch, so with the default of true the server is
     * always asked even when an account is already stored.
     */
    suspend fun login(loginParams: Login, forceRefresh: Boolean = true): LiveData<Resource<Account>> {
        val data = object  : NetworkBoundResource<Account, AccountData>() {

            override suspend fun loadFromDb(): Account? {
                return accountDao.getAccountById()
            }

            override fun shouldFetch(data: Account?): Boolean {
                return forceRefresh
            }

            override suspend fun createCallAsync(): AccountData {
                // Every failure is logged and replaced by one localized generic message, whether
                // the network fails or the reply can't be parsed. The caller sees only
                // R.string.internal_server_error, never the original cause.
                try {
                    return httpClient.login(loginParams)
                } catch (throwable: Throwable) {
                    Timber.e("httpError : %s", throwable.message)
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: AccountData?): Account {
                // The response counts as a success when the code is 200 or data is present, and
                // otherwise, or when a 200 has no data, its message becomes the thrown error.
                if (response!!.code == 200 || response.data != null) {
                    val accountData = response.data ?: throw Exception(response.message)
                    // The row id is fixed at 0, which matches the default accountId of 0 used by
                    // this class's getters. The token is stored with its prefix, so "abc" from the
                    // server is saved as "bearer abc" and can be sent as an Authorization header
                    // as it is.
                    return Account(
                        0,
                        accountData.accountServerId,
                        "",
                        accountData.accountName,
                        accountData.accountEmail,
                        accountData.accountPhone,
                        accountData.accountProvinceName,
                        accountData.accountCityName,
                        accountData.accountDistrictName,
                        accountData.accountVillageName,
                        "bearer ${accountData.accountToken}"
                    )
                } else {
                    throw Exception(response.message)
                }
            }

            override suspend fun saveCallResult(item: Account?) {
                // processResponse either returns an Account or throws, so the item is expected
                // never to be null here.
                accountDao.insert(item!!)
            }

        }
        return data.build().asLiveData()
    }

    /**
     * Refreshes the stored account from the server using the saved token. Login must have stored
     * an account first, or the call fails.
     */
    suspend fun session(forceRefresh: Boolean = true): LiveData<Resource<Account>> {
        val data = object  : NetworkBoundResource<Account, AccountData>() {

            override suspend fun loadFromDb(): Account? {
                return accountDao.getAccountById()
            }

            override fun shouldFetch(data: Account?): Boolean {
                return forceRefresh
            }

            override suspend fun createCallAsync(): AccountData {
                try {
                    // If no token is stored, this throws and surfaces as the generic error
                    // message.
                    return httpClient.session(token = accountAuthToken!!)
                } catch (throwable: Throwable) {
                    Timber.e("httpError : %s", throwable.message)
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: AccountData?): Account {
                // Same success rule as login. A reply with code 500 but data present is still
                // saved, while a 200 reply with null data throws its message.
                if (response!!.code == 200 || response.data != null) {
                    val accountData = response.data ?: throw Exception(response.message)
                    return Account(
                        0,
                        accountData.accountServerId,
                        "",
                        accountData.accountName,
                        accountData.accountEmail,
                        accountData.accountPhone,
                        accountData.accountProvinceName,
                        accountData.accountCityName,
                        accountData.accountDistrictName,
                        accountData.accountVillageName,
                        "bearer ${accountData.accountToken}"
                    )
                } else {
                    throw Exception(response.message)
                }
            }

            override suspend fun saveCallResult(item: Account?) {
                // Inserting with row id 0 again keeps a single account row, provided the DAO's
                // insert replaces rows on conflict.
                accountDao.insert(item!!)
            }

        }
        return data.build().asLiveData()
    }

    suspend fun forgotPassword(param: ForgotPassword): BaseResponse {
        return httpClient.forgotPassword(param)
    }

    /**
     * The token parameter shadows the accountAuthToken property, so the caller decides which token
     * is sent.
     */
    suspend fun updatePassword(param: UpdatePassword, accountAuthToken: String): BaseResponse {
        return httpClient.updatePassword(param, accountAuthToken)
    }

    /**
     * Only new_email from the request object is sent to the server.
     */
    suspend fun updateEmail(param: UpdateEmail, accountAuthToken: String): BaseResponse {
        return httpClient.updateEmail(param.new_email, accountAuthToken)
    }
}
