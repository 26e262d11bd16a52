/*
 * Exposes one category's business solutions with their packages as LiveData, plus account lookups
 * and click logging. getBizSolutionsWithPackages asks the repository for a LiveData source on the
 * IO dispatcher, then on the main thread swaps it into a MediatorLiveData that the UI reads
 * through bizSolutionsWithPackagesState. That mediator is the shared state: each call replaces the
 * source attached before it, so observers only get values from the latest request.
 */
package id.co.dorratia.views.main.biz_solution_by_category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.Account
import id.co.dorratia.data.model.database.BizSolutionWithPackage
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BizSolutionByCategoryViewModel(
    private var bizSolutionRepository: BizSolutionRepository,
    private val logEventRepository: LogEventRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    private val _bizSolutionsWithPackages: MediatorLiveData<Resource<List<BizSolutionWithPackage>>> =
        MediatorLiveData()

    /**
     * Starts as an empty MutableLiveData so the first call has a non-null source to pass to
     * removeSource.
     */
    private var bizSolutionsWithPackagesSource: LiveData<Resource<List<BizSolutionWithPackage>>> =
        MutableLiveData()

    val bizSolutionsWithPackagesState: LiveData<Resource<List<BizSolutionWithPackage>>>
        get() = _bizSolutionsWithPackages

    /**
     * forceRefresh defaults to true and goes straight to the repository; the Job returned by
     * launch is the function's result.
     */
    fun getBizSolutionsWithPackages(bizSolutionCategoryId: Int, forceRefresh: Boolean = true) =
        viewModelScope.launch(Dispatchers.Main) {
            val source = withContext(Dispatchers.IO) {
                bizSolutionRepository.getBizSolutionsWithPackagesByCategoryIdAsync(
                    bizSolutionCategoryId,
                    forceRefresh
                )
            }
            // Detach the previous repository LiveData as the new one is attached so only one
            // request can write into the mediator.
            _bizSolutionsWithPackages.removeSource(bizSolutionsWithPackagesSource)
            bizSolutionsWithPackagesSource = source
            // Each value the new source emits is copied into the mediator.
            _bizSolutionsWithPackages.addSource(bizSolutionsWithPackagesSource) {
                _bizSolutionsWithPackages.value = it
            }
        }

    /**
     * Returns the repository's LiveData directly, bypassing the mediator; accountId defaults to 0.
     */
    fun listenAccountById(accountId: Int = 0): LiveData<Account> =
        accountRepository.getAccountByIdAsync(accountId)

    fun logClickedBusinessCompany(name: String) {
        logEventRepository.clickBusiness(name)
    }
}
