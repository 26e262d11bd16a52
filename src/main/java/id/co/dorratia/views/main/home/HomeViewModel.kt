/*
 * Gives the home screen account data, business-solution categories and requests, and event
 * logging. Account lookups and the plain request list come straight from the repositories.
 * Categories and requests that need a refresh flag each go through a private MediatorLiveData.
 * Each fetch builds a new repository LiveData off the main thread and swaps it in as the
 * mediator's only source, and a read-only state property relays its Resource values. Screens
 * should observe the state property once, because later get calls re-point that same object rather
 * than returning a new one.
 */
package id.co.dorratia.views.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolutionCategory
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val accountRepository: AccountRepository,
    private val bizSolutionRepository: BizSolutionRepository,
    private val bizSolutionRequestRepository: BizSolutionRequestRepository,
    private val logEventRepository: LogEventRepository
) : ViewModel() {

    fun listenAccountById(accountId: Int = 0): LiveData<Account> {
        return accountRepository.getAccountByIdAsync(accountId)
    }

    /**
     * Unlike the two LiveData variants, this returns the repository's answer on the calling
     * thread, and passes a null result through unchanged.
     */
    fun getAccountById(accountId: Int = 0): Account? {
        return accountRepository.getAccountById(accountId)
    }

    fun getAccountByIdAsync(accountId: Int = 0): LiveData<Account> {
        return accountRepository.getAccountByIdAsync(accountId)
    }

    //biz_solution_category
    private val _bizSolutionCategories = MediatorLiveData<Resource<List<BizSolutionCategory>>>()
    /**
     * Tracks whichever repository LiveData the mediator follows now. The empty MutableLiveData
     * start value gives the first removeSource call something to detach, which does nothing
     * because it was never added.
     */
    private var bizSolutionCategoriesSource: LiveData<Resource<List<BizSolutionCategory>>> =
        MutableLiveData()

    /**
     * Stays the same object across every refresh, so one observer receives the results of each
     * later fetch.
     */
    val bizSolutionCategoriesState: LiveData<Resource<List<BizSolutionCategory>>> get() = _bizSolutionCategories

    fun getBizSolutionCategories(forceRefresh: Boolean = false): Job =
        viewModelScope.launch(Dispatchers.Main) {
            // Only the repository call runs on IO. removeSource and addSource must run on the main
            // thread, which is why the coroutine starts on Dispatchers.Main.
            val source = withContext(Dispatchers.IO) {
                // forceRefresh defaults to false here but to true for requests, and is handed to
                // the repository unchanged.
                bizSolutionRepository.getBizSolutionCategories(forceRefresh)
            }
            // Detach the previous source as the new one is attached, or a result from an older
            // request could still overwrite the mediator after a newer one starts.
            _bizSolutionCategories.removeSource(bizSolutionCategoriesSource)
            bizSolutionCategoriesSource = source
            // MediatorLiveData only observes its sources while it has an active observer itself,
            // so nothing is relayed until the screen observes the state property.
            _bizSolutionCategories.addSource(bizSolutionCategoriesSource) { result ->
                _bizSolutionCategories.value = result
            }
        }

    //biz_solution_request
    fun listenBizSolutionRequest(): LiveData<List<BizSolutionRequest>> {
        // Unlike bizSolutionRequestsState, this hands back the repository's LiveData directly,
        // with plain lists and no Resource wrapper.
        return bizSolutionRequestRepository.listenBizSolutionRequests()
    }

    private val _bizSolutionRequests = MediatorLiveData<Resource<List<BizSolutionRequest>>>()
    private var bizSolutionRequestsSource: LiveData<Resource<List<BizSolutionRequest>>> =
        MutableLiveData()

    val bizSolutionRequestsState: LiveData<Resource<List<BizSolutionRequest>>> get() = _bizSolutionRequests

    /**
     * forceRefresh defaults to true, so a call fetches fresh requests unless the caller passes
     * false.
     */
    fun getBizSolutionRequests(token: String?, forceRefresh: Boolean = true): Job =
        viewModelScope.launch(Dispatchers.Main) {
            // Same fetch on IO, then detach and attach order as getBizSolutionCategories.
            val source = withContext(Dispatchers.IO) {
                bizSolutionRequestRepository.getBizSolutionRequests(token.toString(), forceRefresh)
            }
            _bizSolutionRequests.removeSource(bizSolutionRequestsSource)
            bizSolutionRequestsSource = source
            _bizSolutionRequests.addSource(bizSolutionRequestsSource) { result ->
                _bizSolutionRequests.value = result
            }
        }

    //log_event
    private fun logEventGetBusinessCategory() = logEventRepository.gettingBusinessCategory()

    /**
     * Passes the tapped category name to the log repository and returns whatever that call
     * returns.
     */
    fun logEventClickBusinessCategory(categoryName: String) =
        logEventRepository.clickBusinessCategory(categoryName)
}
