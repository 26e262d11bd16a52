/*
 * Exposes the account token, a live biz solution with its packages and the list of requests
 * straight from their repositories, and keeps one switchable stream of package items.
 * getItemPackage fetches a LiveData on the IO dispatcher, then on the main thread swaps it in as
 * the only source of _itemPackage. Observers read that stream through getItemPackageState, which
 * returns the same object across calls, so they never need to re-subscribe.
 */
package id.co.dorratia.views.main.biz_solution_packages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.BizSolutionPackageItem
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.BizSolutionWithPackage
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BizSolutionPackagesViewModel(
    private val accountRepository: AccountRepository,
    private val bizSolutionRepository: BizSolutionRepository,
    private val bizSolutionRequestRepository: BizSolutionRequestRepository,
    private val logEventRepository: LogEventRepository
) : ViewModel() {

    /**
     * Read from the repository on each access rather than cached, so it reflects the current
     * value.
     */
    val accountAuthToken: String?
        get() = accountRepository.getAccountAuthTokenById()

    fun getBizSolutionWithPackagesByBizSolutionId(bizSolutionId: Int) : LiveData<BizSolutionWithPackage> {
        return bizSolutionRepository.listenBizSolutionWithPackagesByBizSolutionId(bizSolutionId)
    }

    fun getBizSolutionRequest() : LiveData<List<BizSolutionRequest>> {
        return bizSolutionRequestRepository.listenBizSolutionRequests()
    }

    /**
     * The stable output that observers hold; getItemPackage only changes which source feeds it.
     */
    private val _itemPackage = MediatorLiveData<Resource<List<BizSolutionPackageItem>>>()
    /**
     * Remembers the source currently attached to _itemPackage so the next call can detach it.
     */
    private var itemPackageSource: LiveData<Resource<List<BizSolutionPackageItem>>> = MutableLiveData()

    fun getItemPackageState() : LiveData<Resource<List<BizSolutionPackageItem>>> {
        return _itemPackage
    }

    /**
     * Runs on Main because MediatorLiveData source changes belong on the main thread; only the
     * repository call moves to IO. The returned Job can be cancelled.
     */
    fun getItemPackage(packageId: Int) = viewModelScope.launch(Dispatchers.Main) {
        val source = withContext(Dispatchers.IO) {
            bizSolutionRepository.getBizSolutionItem(
                packageId,
                true
            )
        }
        // Detaching the previous source when the new one is attached, both after the IO call
        // returns, means only one packageId feeds _itemPackage, even when a second call starts
        // before the first returns. On the first call this removes the empty placeholder, which
        // is harmless.
        _itemPackage.removeSource(itemPackageSource)
        itemPackageSource = source
        // Each emission of the new source is forwarded unchanged, whatever its Resource state.
        _itemPackage.addSource(itemPackageSource) {
            _itemPackage.value = it
        }
    }

    /**
     * Forwards the three names to the log repository; nothing is returned or observed here.
     */
    fun logPackageSelected(brandName: String, companyName: String, packageName: String) {
        logEventRepository.clickBizSolutionPackage(
            brandName = brandName,
            companyName = companyName,
            packageName = packageName
        )
    }
}
