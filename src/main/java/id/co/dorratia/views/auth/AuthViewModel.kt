package id.co.dorratia.views.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(
    private val repository: AccountRepository,
    private val requestRepository: BizSolutionRequestRepository
) : ViewModel() {

    private val _account = MediatorLiveData<Resource<Account>>()
    private var accountSource: LiveData<Resource<Account>> = MutableLiveData()

    /**
     * The result of the latest login or session call; on success the account is already stored.
     */
    val accountState: LiveData<Resource<Account>> get() = _account

    /**
     * On success the account's requests are fetched into the cache with the new token, so the
     * screen the sign-in returns to shows what the account has applied for.
     */
    fun login(param: AccountServiceRequest.Login): Job = listenAccount({ repository.login(param) }) { account ->
        // the sign-in screen closes on success and clears this model: the fetch outlives it
        viewModelScope.launch { withContext(NonCancellable + Dispatchers.IO) { requestRepository.getBizSolutionRequests(account.accountToken) } }
    }

    fun session(): Job = listenAccount({ repository.session() })

    private fun listenAccount(call: suspend () -> LiveData<Resource<Account>>, signedIn: (Account) -> Unit = {}): Job =
        viewModelScope.launch(Dispatchers.Main) {
            val source = withContext(Dispatchers.IO) { call() }
            _account.removeSource(accountSource)
            accountSource = source
            _account.addSource(accountSource) { result ->
                if (result.status == Resource.Status.SUCCESS) result.data?.let(signedIn)
                _account.value = result
            }
        }

    private val _forgotPassword = MediatorLiveData<Resource<BaseResponse>>()
    val forgotPasswordState: LiveData<Resource<BaseResponse>> get() = _forgotPassword

    fun forgotPassword(param: AccountServiceRequest.ForgotPassword): Job = viewModelScope.launch(Dispatchers.Main) {
        _forgotPassword.postValue(Resource.loading())
        try {
            val response = repository.forgotPassword(param)
            if (response.success)
                _forgotPassword.postValue(Resource.success(response))
            else
                _forgotPassword.postValue(Resource.error(response.message))
        } catch (e: Throwable) {
            _forgotPassword.postValue(Resource.error(e.message.toString()))
        }
    }
}
