/*
 * Backs the account profile screen by reading and watching the stored account, logging out,
 * changing the password and loading running business solution requests. Each network call runs in
 * viewModelScope and posts a loading state to its own LiveData, then a success or error Resource.
 * The screen observes updatePasswordState or bizRunningState to see the outcome. Repository
 * exceptions are caught and turned into error states that carry the exception's message.
 */
package id.co.dorratia.views.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountProfileViewModel(
    private val repository: AccountRepository,
    private val logEventRepository: LogEventRepository,
    private val bizRepository: BizSolutionRequestRepository
): ViewModel() {

    /**
     * Both account reads ask the repository for id 0. The first returns LiveData that keeps
     * updating, and the second returns a one-off value that may be null.
     */
    fun listenAccountProfile(): LiveData<Account> = repository.getAccountByIdAsync(0)
    fun getAccountProfile(): Account? = repository.getAccountById(0)
    fun logoutAccountProfile() {
        repository.logout()
    }

    /**
     * No sources are ever added, so this MediatorLiveData serves only as a writable holder.
     */
    private val _updatePassword: MediatorLiveData<Resource<BaseResponse>> = MediatorLiveData()
    val updatePasswordState: LiveData<Resource<BaseResponse>> get() = _updatePassword


    fun updatePassword(
        param: AccountServiceRequest.UpdatePassword,
        token: String
    ): Job = viewModelScope.launch(Dispatchers.Main) {
        _updatePassword.postValue(Resource.loading())
        try {
            val response = repository.updatePassword(param, token)
            if (response.success)
                _updatePassword.postValue(Resource.success(response))
            else
                _updatePassword.postValue(Resource.error(response.message))
        } catch (e: Throwable) {
            // If the exception has no message, toString on the null gives the text "null" as the
            // error.
            _updatePassword.postValue(Resource.error(e.message.toString()))
        }
    }



    private val _bizRunning: MediatorLiveData<Resource<List<BizSolutionRequest>>> = MediatorLiveData()
    val bizRunningState: LiveData<Resource<List<BizSolutionRequest>>> get() = _bizRunning

    /**
     * Unlike updatePassword, this returns no Job, so the caller cannot wait for or cancel the
     * load. A null token is passed on as the text "null".
     */
    fun getBizSolutionActive(
        token: String?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            _bizRunning.postValue(Resource.loading())
            try {
                val requests = bizRepository.getRunningBizSolution(token.toString())
                if (requests.success)
                    _bizRunning.postValue(Resource.success(requests.data))
                else
                    _bizRunning.postValue(Resource.error(requests.message))
            } catch (e: Throwable) {
                _bizRunning.postValue(Resource.error(e.message.toString()))
            }
        }
    }
}
