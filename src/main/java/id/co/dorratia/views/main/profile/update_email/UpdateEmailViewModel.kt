/*
 * Exposes the stored account to the profile screen and runs the email-change request, reporting
 * its progress through one LiveData. updateEmail reads the current account's token from the
 * repository and sends the request with it. It then posts a loading state followed by one success
 * or error state to updateEmailState.
 */
package id.co.dorratia.views.main.profile.update_email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateEmailViewModel(val repository: AccountRepository) : ViewModel() {

    fun listenAccountProfile() = repository.getAccountByIdAsync(0)
    fun getAccountProfile() = repository.getAccountById(0)

    fun updateEmailAccountProfile(account: Account) = repository.updateAccount(account)

    /**
     * Only updateEmail writes this backing store; observers see it read-only as updateEmailState.
     */
    private val _updateEmail = MediatorLiveData<Resource<BaseResponse>>()
    val updateEmailState: LiveData<Resource<BaseResponse>>
        get() = _updateEmail
    
    
    /**
     * Posts loading first. A response with success false becomes an error carrying the server's
     * message, and any thrown exception becomes an error with its message text.
     */
    fun updateEmail(param: AccountServiceRequest.UpdateEmail) = viewModelScope.launch(Dispatchers.Main) {
        _updateEmail.postValue(Resource.loading())
        try {
            val response = repository.updateEmail(param, getAccountProfile()?.accountToken.toString())
            if (response.success) {
                _updateEmail.postValue(Resource.success(response))
            } else {
                _updateEmail.postValue(Resource.error(response.message))
            }
        } catch (e: Throwable) {
            _updateEmail.postValue(Resource.error(e.message.toString()))
        }
    }
}
