/*
 * Uploads a proof file for one request number through the upload service and returns the outcome
 * as LiveData of Resource. The anonymous NetworkBoundResource always calls the network. A
 * successful response's data is inserted through the DAO and published as SUCCESS. Any failure is
 * published as ERROR, together with whatever row the DAO holds for that request number.
 */
package id.co.dorratia.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.local.dao.BizSolutionRequestDao
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.response.TransactionServiceResponse.TransactionProofDocUpload
import id.co.dorratia.data.remote.service.UploadProofService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.data.repository.utils.Resource
import okhttp3.MultipartBody
import timber.log.Timber

class UploadProofRepository(private val context: Context) {

    /**
     * Connection to database
     */
    val appDb = AppDatabase.getInstance(context)

    /**
     * Biz solution request DAO
     */
    val bizSolutionRequestDao : BizSolutionRequestDao? = appDb?.bizSolutionRequestDao()

    /**
     * API client for uploading proof files
     */
    private val httpClient = UploadProofService.client(context)

    suspend fun uploadProofFile(
        request_number: String,
        request_body_file: MultipartBody.Part,
        token: String): LiveData<Resource<BizSolutionRequest>>{
        return object : NetworkBoundResource<BizSolutionRequest, TransactionProofDocUpload>(){
            override suspend fun saveCallResult(item: BizSolutionRequest?) {
                // item!! throws when processResponse returns null data; build catches that and
                // publishes ERROR.
                bizSolutionRequestDao?.insert(item!!)
            }

            override fun shouldFetch(data: BizSolutionRequest?): Boolean {
               // Because this is always true, every call uploads; the cached row only fills the
               // error Resource.
               return true
            }

            override suspend fun loadFromDb(): BizSolutionRequest? {
                return bizSolutionRequestDao?.getBizSolutionRequestByReqNumber(
                    request_number
                )
            }

            override suspend fun createCallAsync(): TransactionProofDocUpload {
                try {
                    return httpClient.uploadFileProof(
                        request_number,
                        request_body_file,
                        token)
                } catch (throwable: Throwable) {
                    Timber.d("httpError: %s", throwable.message)
                    // Any failure, including a network error, reaches the UI as this localized
                    // message; the original message is only logged.
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: TransactionProofDocUpload?): BizSolutionRequest? {
                // A response with success false becomes an exception, so its server message
                // becomes the ERROR text and nothing is saved.
                if (!response!!.success) {
                    throw Exception(response.message)
                }
                return response.data
            }
        }.build().asLiveData()
    }
}
