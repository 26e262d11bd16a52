/*
 * Keeps business-solution categories, solutions with their packages, and package items in step
 * between a remote service and the local Room database, and exposes them as LiveData. Each get
 * method builds an anonymous NetworkBoundResource and supplies its hooks: shouldFetch decides
 * whether to call the service, createCallAsync makes the call, processResponse maps the reply,
 * saveCallResult writes it to the DAOs, and loadFromDb reads local data. The listen methods skip
 * the network and return the DAO's LiveData directly, so screens can observe rows that the get
 * methods write. All methods share one database instance and one service client built from the
 * constructor's context.
 */
package id.co.dorratia.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.local.dao.BizSolutionCategoryDao
import id.co.dorratia.data.local.dao.BizSolutionDao
import id.co.dorratia.data.local.dao.BizSolutionPackageDao
import id.co.dorratia.data.model.database.BizSolution
import id.co.dorratia.data.model.database.BizSolutionCategory
import id.co.dorratia.data.model.database.BizSolutionPackage
import id.co.dorratia.data.model.database.BizSolutionPackageItem
import id.co.dorratia.data.model.database.BizSolutionWithPackage
import id.co.dorratia.data.model.response.BizSolutionServiceResponse.BizSolutionCategories
import id.co.dorratia.data.model.response.BizSolutionServiceResponse.BizSolutionItemResponse
import id.co.dorratia.data.model.response.BizSolutionServiceResponse.BizSolutionsWithPackagesByCategories
import id.co.dorratia.data.remote.service.BizSolutionService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.zoneOffsetTimestamp
import timber.log.Timber

class BizSolutionRepository(private val context: Context) {

    /**
     * The !! turns a null from getInstance into a NullPointerException at construction, so no DAO
     * field is ever set from a missing database.
     */
    private val appDatabase: AppDatabase = AppDatabase.getInstance(context)!!
    private val bizSolutionCategoryDao: BizSolutionCategoryDao = appDatabase.bizSolutionCategoryDao()
    val bizSolutionDao: BizSolutionDao = appDatabase.bizSolutionDao()
    val bizSolutionPackageDao: BizSolutionPackageDao = appDatabase.bizSolutionPackageDao()
    val httpClient: BizSolutionService = BizSolutionService.client(context)

    /**
     * Returns the DAO's observable query unchanged; it only shows rows already written, for
     * example by getBizSolutionsWithPackagesByCategoryIdAsync.
     */
    fun listenBizSolutionWithPackagesByBizSolutionId(bizSolutionId: Int): LiveData<BizSolutionWithPackage> {
        return bizSolutionDao.getBizSolutionsWithPackagesByBizSolutionIdAsync(bizSolutionId)
    }

    fun listenBizSolutionCategories(): LiveData<List<BizSolutionCategory>> {
        return bizSolutionCategoryDao.getBizSolutionCategoriesAsync()
    }

    /**
     * forceRefresh defaults to false here, so cached categories are reused unless they are missing
     * or stale by the rule in shouldFetch.
     */
    suspend fun getBizSolutionCategories(forceRefresh: Boolean = false)
    : LiveData<Resource<List<BizSolutionCategory>>> {
        val networkBoundResource =
                object : NetworkBoundResource<List<BizSolutionCategory>, BizSolutionCategories>() {
                    override fun processResponse(response: BizSolutionCategories?): List<BizSolutionCategory>? {
                        return response?.data
                    }

                    // Every category gets the same fresh lastSync stamp before the batch insert,
                    // which is what the next shouldFetch reads through isNeedSync; a null list
                    // writes nothing.
                    override suspend fun saveCallResult(item: List<BizSolutionCategory>?) {
                        if (item != null) {
                            item.forEach {
                                it.lastSync = zoneOffsetTimestamp()
                            }
                            bizSolutionCategoryDao.inserts(item)
                        }
                    }

                    // Only the last cached row is tested for staleness. With three cached
                    // categories and forceRefresh false, the result depends on the third row's
                    // isNeedSync alone, while an empty or null list always fetches.
                    override fun shouldFetch(data: List<BizSolutionCategory>?): Boolean =
                            data == null || data.isEmpty() || forceRefresh ||
                                    data.last().isNeedSync()

                    override suspend fun loadFromDb(): List<BizSolutionCategory> =
                            bizSolutionCategoryDao.getBizSolutionCategories()

                    override suspend fun createCallAsync(): BizSolutionCategories =
                            httpClient.getBizSolutionCategories()

                }
        return networkBoundResource.build().asLiveData()
    }

    /**
     * Observes solutions of one category straight from the DAO with no network step, so it shows
     * whatever the last save stored for that id.
     */
    fun listenBizSolutionsWithPackagesByCategoryId(bizSolutionCategoryId: Int): LiveData<List<BizSolutionWithPackage>> {
        return bizSolutionDao.getBizSolutionsWithPackagesByCategoryIdAsync(bizSolutionCategoryId)
    }

    /**
     * forceRefresh defaults to true, and shouldFetch returns only this flag, so a false value
     * never calls the service even when the local table is empty.
     */
    suspend fun getBizSolutionsWithPackagesByCategoryIdAsync(bizSolutionCategoryId: Int,
                                                             forceRefresh: Boolean = true)
    : LiveData<Resource<List<BizSolutionWithPackage>>> {
        val networkBoundResource =
                object : NetworkBoundResource<List<BizSolutionWithPackage>, BizSolutionsWithPackagesByCategories>() {
                    override fun processResponse(response: BizSolutionsWithPackagesByCategories?): List<BizSolutionWithPackage> {
                        // The !! throws if either the response or its data is null, so a reply
                        // without data never reaches saveCallResult.
                        val data = response?.data!!
                        val bizSolutionWithPackagesList = mutableListOf<BizSolutionWithPackage>()
                        for (bizSolutionsWithPackages in data) {
                            // The category id is taken from the method argument rather than the
                            // reply, so every stored solution is filed under the category that was
                            // requested.
                            val bizSolution = BizSolution(
                                    bizSolutionId = bizSolutionsWithPackages.bizSolutionId,
                                    bizSolutionCategoryId = bizSolutionCategoryId,
                                    bizSolutionBrandName = bizSolutionsWithPackages.bizSolutionBrandName,
                                    bizSolutionCompanyName = bizSolutionsWithPackages.bizSolutionCompanyName,
                                    bizSolutionShortDesc = bizSolutionsWithPackages.bizSolutionShortDesc,
                                    bizSolutionImageUrl = bizSolutionsWithPackages.bizSolutionImageUrl,
                                    bizSolutionExcellence = bizSolutionsWithPackages.bizSolutionExcellence
                            )

                            val bizSolutionPackages = mutableListOf<BizSolutionPackage>()
                            // A solution whose package list is null ends up with an empty package
                            // list instead of failing.
                            if (bizSolutionsWithPackages.bizSolutionPackages != null) {
                                for (bizSolutionPackageModel in bizSolutionsWithPackages.bizSolutionPackages!!) {
                                    val bizSolutionPackage = BizSolutionPackage(
                                            bizSolutionPackageId = bizSolutionPackageModel.bizSolutionPackageId,
                                            bizSolutionPackageOwnerId = bizSolution.bizSolutionId,
                                            bizSolutionPackageName = bizSolutionPackageModel.bizSolutionPackageName,
                                            bizSolutionPackageDesc = bizSolutionPackageModel.bizSolutionPackageDesc,
                                            bizSolutionPackageBepDuration = bizSolutionPackageModel.bizSolutionPackageBepDuration,
                                            bizSolutionPackageDeliveryTime = bizSolutionPackageModel.bizSolutionPackageDeliveryTime,
                                            bizSolutionPackageSupportedArea = bizSolutionPackageModel.bizSolutionPackageSupportedArea,
                                            bizSolutionPackageTotalPrice = bizSolutionPackageModel.bizSolutionPackageTotalPrice,
                                            bizSolutionPackageTotalVat = bizSolutionPackageModel.bizSolutionPackageTotalVat,
                                            bizSolutionPackageRequirement = bizSolutionPackageModel.bizSolutionPackageRequirements,
                                            bizSolutionPackageItem = bizSolutionPackageModel.bizSolutionPackageItems
                                    )
                                    bizSolutionPackages.add(bizSolutionPackage)
                                }
                            }

                            val bizSolutionWithPackages = BizSolutionWithPackage(
                                    bizSolution = bizSolution,
                                    bizSolutionPackages = bizSolutionPackages
                            )

                            bizSolutionWithPackagesList.add(bizSolutionWithPackages)
                        }

                        return bizSolutionWithPackagesList
                    }

                    // Packages are handed to the package DAO one solution at a time, keyed by that
                    // solution's id, and the solutions themselves are inserted afterwards in a
                    // single batch. A null list inserts an empty batch and writes no packages.
                    override suspend fun saveCallResult(item: List<BizSolutionWithPackage>?) {
                        val bizSolutions = mutableListOf<BizSolution>()
                        item?.forEach { bizSolutionWithPackage ->
                            bizSolutions.add(bizSolutionWithPackage.bizSolution)
                            bizSolutionPackageDao.updateBizSolutionPackagesByBizSolutionId(
                                    bizSolutionWithPackage.bizSolution.bizSolutionId,
                                    bizSolutionWithPackage.bizSolutionPackages
                            )
                        }

                        bizSolutionDao.inserts(bizSolutions)
                    }

                    // The cached data is ignored; only the caller's flag decides whether to call
                    // the service.
                    override fun shouldFetch(data: List<BizSolutionWithPackage>?): Boolean {
                        return forceRefresh
                    }

                    override suspend fun loadFromDb(): List<BizSolutionWithPackage> {
                        return bizSolutionDao.getBizSolutionsWithPackagesByCategoryId(bizSolutionCategoryId)
                    }

                    // Any failure of the call is logged with its own message, then replaced by an
                    // exception carrying the localized internal_server_error text, so observers
                    // never see the original cause.
                    override suspend fun createCallAsync(): BizSolutionsWithPackagesByCategories {
                        try {
                            return httpClient.getBizSolutionsByCategoryId(bizSolutionCategoryId)
                        } catch (t: Throwable) {
                            Timber.e("httpError : %s", t.message)

                            throw Exception(context.getString(R.string.internal_server_error))
                        }
                    }
                }

        return networkBoundResource.build().asLiveData()
    }
    /**
     * Package items are fetched per package id, and forceRefresh defaults to true, so shouldFetch
     * is true on a default call regardless of the data passed to it.
     */
    suspend fun getBizSolutionItem(package_id: Int, forceRefresh: Boolean = true)
    :LiveData<Resource<List<BizSolutionPackageItem>>>{
        val networkBoundResource = object : NetworkBoundResource<List<BizSolutionPackageItem>, BizSolutionItemResponse>(){
            override fun processResponse(response: BizSolutionItemResponse?): List<BizSolutionPackageItem>? {
                // A null response throws NullPointerException. The call throws only when the code
                // is not 200 and data is also null. A non-200 code that comes with data returns
                // that data, and a 200 code with null data returns null.
                if (response!!.code != 200 && response.data == null){
                    throw Exception(response.message)
                }
                return response.data
            }

            // Nothing is persisted, so every read of these items depends on the service being
            // reachable.
            override suspend fun saveCallResult(item: List<BizSolutionPackageItem>?) {
            }

            // Package items are not stored locally, so they are read from the service.
            override suspend fun loadFromDb(): List<BizSolutionPackageItem>? {
                return httpClient.getBizSolutionItemRequests(package_id).data
            }

            override fun shouldFetch(data: List<BizSolutionPackageItem>?): Boolean {
                // Fetches when there is nothing to show or when the caller forces it; for example,
                // a non-empty list with forceRefresh false skips the call.
                return data == null || data.isEmpty() || forceRefresh
            }

            // Errors are logged and rethrown with the localized internal_server_error message, the
            // same way as the category-based call above.
            override suspend fun createCallAsync(): BizSolutionItemResponse {
                try{
                    return httpClient.getBizSolutionItemRequests(package_id)
                } catch (t:Throwable){
                    Timber.e("httpError : %s", t.message)
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

        }
        return networkBoundResource.build().asLiveData()
    }

}
