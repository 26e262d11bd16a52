/*
 * Keeps business-solution requests in step between a local DAO and two remote services. The list,
 * create, re-apply and cancel methods each build an anonymous NetworkBoundResource and return its
 * result as LiveData of Resource. In each of them, loadFromDb reads the DAO, shouldFetch decides
 * whether to call the network, createCallAsync makes the HTTP call, processResponse turns the
 * reply into a model or throws, and saveCallResult writes to the DAO. Every createCallAsync logs
 * the underlying error and rethrows a generic localized message. The remaining methods go straight
 * to the DAO or to a client, with no caching and no error wrapping.
 */
package id.co.dorratia.data.repository

import android.content.Context

import androidx.lifecycle.LiveData

import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.local.dao.BizSolutionRequestDao
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.database.BizSolutionRequestStatus
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.model.response.BizSolutionServiceResponse
import id.co.dorratia.data.remote.service.BizSolutionService
import id.co.dorratia.data.remote.service.UploadFileBizSolutionService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.data.repository.utils.Resource

import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

class BizSolutionRequestRepository(private val context: Context) {

  /**
   * The `!!` makes construction throw at once if no database instance is returned.
   */
  private val appDatabase: AppDatabase = AppDatabase.getInstance(context)!!
  private val bizSolutionRequestDao: BizSolutionRequestDao = appDatabase.bizSolutionRequestDao()

  /**
   * The upload client serves only uploadProofFile; every other remote call goes through
   * httpClient.
   */
  private val httpClient: BizSolutionService = BizSolutionService.client(context)
  private val uploadHttpClient : UploadFileBizSolutionService = UploadFileBizSolutionService.client(context)



  /**
   * Hands back the DAO's LiveData as it is, with no network call.
   */
  fun listenBizSolutionRequests(): LiveData<List<BizSolutionRequest>> {
    return this.bizSolutionRequestDao.getBizSolutionRequestsAsync()
  }

  /**
   * Because forceRefresh defaults to true, the list is fetched from the server even when a cached
   * copy exists.
   */
  suspend fun getBizSolutionRequests(
    accountAuthToken: String,
    forceRefresh: Boolean = true
  ): LiveData<Resource<List<BizSolutionRequest>>> {
    return object :
      NetworkBoundResource<List<BizSolutionRequest>, BizSolutionServiceResponse.BizSolutionRequests>() {
      override suspend fun loadFromDb() = bizSolutionRequestDao.getBizSolutionRequests()

      override fun shouldFetch(data: List<BizSolutionRequest>?): Boolean {
        // For example, a cached list of three items with forceRefresh false skips the fetch, while
        // a null or empty list is fetched whatever forceRefresh says.
        return data.isNullOrEmpty() || forceRefresh
      }

      override suspend fun createCallAsync(): BizSolutionServiceResponse.BizSolutionRequests {
        // Any Throwable is caught, so callers see only the localized string and the real cause
        // appears only in the log.
        return try {
          httpClient.getBizSolutionRequests(accountAuthToken)
        } catch (httpError: Throwable) {
          Timber.e("httpError: %s", httpError.message)
          throw Exception(context.getString(R.string.internal_server_error))
        }
      }

      override fun processResponse(response: BizSolutionServiceResponse.BizSolutionRequests?): List<BizSolutionRequest>? {
        // The condition needs both parts: a 500 reply that carries data still returns that data,
        // and a 200 reply with null data returns null. A null response throws a
        // NullPointerException from `!!`.
        return if (response!!.code != 200 && response.data == null)
          throw Exception(response.message)
        else response.data
      }

      override suspend fun saveCallResult(item: List<BizSolutionRequest>?) {
        // A null result is not saved, so the DAO keeps its previous contents.
        if (item != null)
          bizSolutionRequestDao.updateBizSolutionRequests(item)
      }
    }.build().asLiveData()
  }

  fun getBizSolutionRequestByReqNumberAsync(bizSolutionRequestNumber: String): LiveData<BizSolutionRequest> {
    return this.bizSolutionRequestDao.getBizSolutionRequestByReqNumberAsync(bizSolutionRequestNumber)
  }

  /**
   * Returns the DAO's nullable answer synchronously, not as LiveData.
   */
  fun listenBizSolutionPackageById(packageId: Int): Boolean? {
    return this.bizSolutionRequestDao.isBizSolutionPackageRequested(packageId)
  }

  suspend fun createBizSolutionRequest(
    accountAuthToken: String,
    requestParams: BizSolutionServiceRequest.CreateBizSolutionRequest
  ): LiveData<Resource<BizSolutionRequest>> {
    return object :
      NetworkBoundResource<BizSolutionRequest, BizSolutionServiceResponse.CreateBizSolutionResponse>() {
      /**
       * Reads the DAO's newest record rather than looking up the item that the server returns.
       */
      override suspend fun loadFromDb(): BizSolutionRequest? {
        return bizSolutionRequestDao.getBizSolutionRequestNewest()
      }

      override fun shouldFetch(data: BizSolutionRequest?): Boolean {
        // Always true, so each call sends a new create request to the server.
        return true
      }

      override suspend fun createCallAsync(): BizSolutionServiceResponse.CreateBizSolutionResponse {
        return try {
          httpClient.createBizSolutionRequest(accountAuthToken, requestParams)
        } catch (httpError: Throwable) {
          Timber.e("httpError : %s", httpError.message)
          throw Exception(context.getString(R.string.internal_server_error))
        }
      }

      override fun processResponse(response: BizSolutionServiceResponse.CreateBizSolutionResponse?): BizSolutionRequest? {
        // Here a 200 code and non-null data are both required; anything else throws, and the
        // message is null when the response itself is null.
        return if (response?.code == 200 && response.data != null) response.data
        else throw Exception(response?.message)
      }

      override suspend fun saveCallResult(item: BizSolutionRequest?) {
        if (item != null) bizSolutionRequestDao.insert(item)
      }
    }.build().asLiveData()
  }

  /**
   * Uses the same flow as createBizSolutionRequest but calls the re-apply endpoint.
   */
  suspend fun reApplyBizSolutionRequest(
    accountAuthToken: String,
    requestParams: BizSolutionServiceRequest.CreateBizSolutionRequest
  ): LiveData<Resource<BizSolutionRequest>> {
    return object :
      NetworkBoundResource<BizSolutionRequest, BizSolutionServiceResponse.CreateBizSolutionResponse>() {
      override suspend fun loadFromDb(): BizSolutionRequest? {
        return bizSolutionRequestDao.getBizSolutionRequestNewest()
      }

      override fun shouldFetch(data: BizSolutionRequest?): Boolean {
        return true
      }

      override suspend fun createCallAsync(): BizSolutionServiceResponse.CreateBizSolutionResponse {
        return try {
          httpClient.reApplyBizSolutionRequest(accountAuthToken, requestParams)
        } catch (httpError: Throwable) {
          Timber.e("httpError : %s", httpError.message)
          throw Exception(context.getString(R.string.internal_server_error))
        }
      }

      override fun processResponse(response: BizSolutionServiceResponse.CreateBizSolutionResponse?): BizSolutionRequest? {
        return if (response?.code == 200 && response.data != null) response.data
        else throw Exception(response?.message)
      }

      /**
       * The body is empty, so the re-applied request is never written to the DAO.
       */
      override suspend fun saveCallResult(item: BizSolutionRequest?) {
      }
    }.build().asLiveData()
  }

  /**
   * With forceRefresh false, no cancel call reaches the server and only the stored record is
   * loaded.
   */
  suspend fun cancelBizSolutionRequest(
    accountAuthToken: String,
    requestParams: BizSolutionServiceRequest.CancelBizSolutionRequest,
    forceRefresh: Boolean = true
  ): LiveData<Resource<BizSolutionRequest>> {
    return object :
      NetworkBoundResource<BizSolutionRequest, BaseResponse>() {
      override suspend fun loadFromDb(): BizSolutionRequest? {
        return bizSolutionRequestDao.getBizSolutionRequestByReqNumber(requestParams.bizSolutionRequestNumber)
      }

      override fun shouldFetch(data: BizSolutionRequest?): Boolean {
        return forceRefresh
      }

      override suspend fun createCallAsync(): BaseResponse {
        return try {
          httpClient.cancelBizSolutionRequest(accountAuthToken, requestParams)
        } catch (httpError: Throwable) {
          Timber.e("httpError : %s", httpError.message)
          throw Exception(context.getString(R.string.internal_server_error))
        }
      }

      override fun processResponse(response: BaseResponse?): BizSolutionRequest? {
        // Reads the local record before checking the code. The CANCELED status is set only on this
        // in-memory copy and is persisted through saveCallResult. If there is no local record, the
        // result is null and nothing is saved.
        val bizSolutionRequest =
          bizSolutionRequestDao.getBizSolutionRequestByReqNumber(requestParams.bizSolutionRequestNumber)
        if (response!!.code != 200) throw Exception(response.message)
        bizSolutionRequest?.bizSolutionRequestStatusName = BizSolutionRequestStatus.CANCELED
        return bizSolutionRequest
      }

      override suspend fun saveCallResult(item: BizSolutionRequest?) {
        if (item != null) bizSolutionRequestDao.insert(item)
      }
    }.build().asLiveData()
  }

  /**
   * Passes the call straight through, so network exceptions reach the caller unwrapped and nothing
   * is cached.
   */
  suspend fun getRunningBizSolution(token: String) : BizSolutionServiceResponse.BizSolutionRequests{
    return httpClient.getBizSolutionRunning(token)
  }

  suspend fun getBizSolutionRequestHistory(token: String) : BizSolutionServiceResponse.BizSolutionRequests{
    return httpClient.getBizSolutionRequestsHistory(token)
  }

  /**
   * Hits the same endpoint as createBizSolutionRequest but returns the raw response and stores
   * nothing.
   */
  suspend fun applyBizSolution(accountAuthToken: String,
                               requestParams: BizSolutionServiceRequest.CreateBizSolutionRequest) : BizSolutionServiceResponse.CreateBizSolutionResponse{
    return  httpClient.createBizSolutionRequest(accountAuthToken, requestParams)
  }

  /**
   * Each file part is optional and defaults to null. The parts are passed in a fixed order, with
   * the token last.
   */
  suspend fun uploadProofFile(request_biz_id: RequestBody, request_body_apbdes_file: MultipartBody.Part? = null,
                              request_body_musdes_file: MultipartBody.Part? = null,
                              request_body_bumdes_file: MultipartBody.Part? = null, token: String ) : BaseResponse{
    return uploadHttpClient.uploadFileBizApply(request_biz_id, request_body_apbdes_file, request_body_musdes_file, request_body_bumdes_file, token)
  }

}
