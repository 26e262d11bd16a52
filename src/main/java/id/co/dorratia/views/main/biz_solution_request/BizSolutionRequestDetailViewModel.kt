/*
 * Serves the screen for one biz solution request: it passes request and package lookups straight
 * to the repository and runs two actions, cancelling the request and creating a transaction
 * payment. Each action launches on Main, fetches a LiveData from its repository on IO using the
 * account auth token, then swaps it into a MediatorLiveData that the screen observes. Each action
 * keeps its own source field, and repeated calls leave only the newest result feeding that
 * action's state.
 */
package id.co.dorratia.views.main.biz_solution_request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.request.TransactionServiceRequest
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.TransactionRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BizSolutionRequestDetailViewModel(
    private val accountRepository: AccountRepository,
    private val bizSolutionRequestRepository: BizSolutionRequestRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    /**
     * AuthToken
     * */

    private fun accountAuthToken(): String? = accountRepository.getAccountAuthTokenById()
    /**
     * The view model keeps nothing from this call, so callers observe whatever the repository
     * returns.
     */
    fun isPackageRequested(bizSolutionPackageId: Int) =
        bizSolutionRequestRepository.listenBizSolutionPackageById(bizSolutionPackageId)

    /**
     * Biz Solution Request Package
     * */

    fun listenBizSolutionRequestDetail(bizSolutionRequestNumber: String) =
        bizSolutionRequestRepository.getBizSolutionRequestByReqNumberAsync(bizSolutionRequestNumber)

    /**
     * Cancel Biz Solution Request
     * */
    private val _cancelBizSolutionRequest = MediatorLiveData<Resource<BizSolutionRequest>>()
    /**
     * Begins as an empty, never-registered LiveData, so the first removeSource call has a non-null
     * argument and simply does nothing.
     */
    private var cancelBizSolutionRequestSource: LiveData<Resource<BizSolutionRequest>> =
        MutableLiveData<Resource<BizSolutionRequest>>()

    /**
     * Exposes the mediator as read-only LiveData so observers cannot set values themselves.
     */
    val cancelBizSolutionRequestState: LiveData<Resource<BizSolutionRequest>>
        get() = _cancelBizSolutionRequest

    /**
     * If it is called twice before the first finishes, whichever coroutine resumes last becomes
     * the attached source.
     */
    fun cancelBizSolutionRequest(
        requestParams: BizSolutionServiceRequest.CancelBizSolutionRequest,
        forceRefresh: Boolean = true
    ) = viewModelScope.launch(Dispatchers.Main) {
        val source = withContext(Dispatchers.IO) {
            // A null token throws here, so the coroutine ends before the state changes.
            bizSolutionRequestRepository.cancelBizSolutionRequest(accountAuthToken()!!, requestParams)
        }
        // Back on Main, which MediatorLiveData requires, the previous call's source is detached
        // just before the field is reassigned. Otherwise its reference is lost, and older results
        // would keep overwriting the state.
        _cancelBizSolutionRequest.removeSource(cancelBizSolutionRequestSource)
        cancelBizSolutionRequestSource = source
        _cancelBizSolutionRequest.addSource(cancelBizSolutionRequestSource, Observer {
            // Each emission from the current source is forwarded as is, including any loading or
            // error Resource.
            _cancelBizSolutionRequest.value = it
        })
    }

    /**
     * Create Transaction Payment
     * */

    private val _createTransactionPayment = MediatorLiveData<Resource<BizSolutionRequest>>()
    /**
     * Same empty initial placeholder as the cancel source, for the same reason.
     */
    private var createTransactionPaymentSource: LiveData<Resource<BizSolutionRequest>> =
        MutableLiveData<Resource<BizSolutionRequest>>()
    val createTransactionPaymentState: LiveData<Resource<BizSolutionRequest>>
        get() = _createTransactionPayment

    fun createTransactionPayment(
        requestParams: TransactionServiceRequest.CreateTransactionPayment,
        forceRefresh: Boolean = true
    ) = viewModelScope.launch(Dispatchers.Main) {
        val source = withContext(Dispatchers.IO) {
            transactionRepository.createTransactionPayment(accountAuthToken()!!, requestParams)
        }
        // Same swap as in the cancel action, so an earlier payment call stops writing to this
        // state.
        _createTransactionPayment.removeSource(createTransactionPaymentSource)
        createTransactionPaymentSource = source
        _createTransactionPayment.addSource(createTransactionPaymentSource, Observer {
            // Logs every forwarded Resource at debug level before it reaches observers.
            Timber.d("createTransactionPaymentViewModel: %s", it)
            _createTransactionPayment.value = it
        })
    }
}
