/*
 * Loads the biz solution request history from BizSolutionRequestRepository and exposes its
 * progress as a Resource through bizSolutionHistoryState. Each call to getBizSolutionHistory posts
 * a loading state. It then posts either a success carrying the returned data, or an error carrying
 * the repository's message or the caught exception's message. The work runs in viewModelScope, so
 * it stops when the ViewModel is cleared.
 */
package id.co.dorratia.views.main.biz_solution_request_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BizSolutionReqHistoryViewModel(
    private val accountRepository: AccountRepository,
    private val bizRepository: BizSolutionRequestRepository
) : ViewModel() {

    private val _bizSolutionHistory = MediatorLiveData<Resource<List<BizSolutionRequest>>>()
    val bizSolutionHistoryState: LiveData<Resource<List<BizSolutionRequest>>> get() = _bizSolutionHistory

    /**
     * Read again on every history request rather than cached.
     */
    private fun getToken() = accountRepository.getAccountAuthTokenById(0)

    fun getBizSolutionHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            _bizSolutionHistory.postValue(Resource.loading())
            try {
                val requests = bizRepository.getBizSolutionRequestHistory(getToken().toString())
                if(requests.success) {
                    _bizSolutionHistory.postValue(Resource.success(requests.data))
                } else {
                    _bizSolutionHistory.postValue(Resource.error(requests.message))
                }
            } catch (e: Throwable) {
                // Throwable.message may be null, in which case the error text becomes the string
                // "null".
                _bizSolutionHistory.postValue(Resource.error(e.message.toString()))
            }
        }
    }

}
