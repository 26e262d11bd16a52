/*
 * Ties the transaction HTTP service to the locally stored biz solution requests, keyed by request
 * number. A payment method lookup goes straight to the service. Payment creation and proof upload
 * each build a NetworkBoundResource. Its hooks read the stored request, call the server, turn the
 * reply into a BizSolutionRequest and insert it back, and the caller gets it as LiveData of
 * Resource. Any failure of the HTTP call is logged, then replaced by an exception that carries the
 * localized internal server error text.
 */
package id.co.dorratia.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.request.TransactionServiceRequest
import id.co.dorratia.data.model.response.TransactionServiceResponse
import id.co.dorratia.data.remote.service.TransactionService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.data.repository.utils.Resource
import okhttp3.MultipartBody
import timber.log.Timber

class TransactionRepository(private val context: Context) {

    /**
     * getInstance may return null, and the !! then makes the constructor throw.
     */
    private val appDatabase = AppDatabase.getInstance(context)!!

    private val bizSolutionRequestDao = appDatabase.bizSolutionRequestDao()

    private val httpClient: TransactionService = TransactionService.client(context)

    suspend fun getPaymentMethodsByChannelId(paymentChannelId: Int): TransactionServiceResponse.PaymentMethodsByChannelId  {
        return httpClient.getPaymentMethodsByChannelId(paymentChannelId)
    }

    /**
     * shouldFetch returns forceRefresh unchanged. With the default true the server is asked every
     * time. With false it is never asked, whatever is stored.
     */
    suspend fun createTransactionPayment(accountAuthToken: String, requestParams: TransactionServiceRequest.CreateTransactionPayment, forceRefresh: Boolean = true): LiveData<Resource<BizSolutionRequest>> {
        return object : NetworkBoundResource<BizSolutionRequest, TransactionServiceResponse.CreateTransactionPayment>() {
            override suspend fun loadFromDb(): BizSolutionRequest? {
                return  bizSolutionRequestDao.getBizSolutionRequestByReqNumber(requestParams.requestNumber)
            }

            override fun shouldFetch(data: BizSolutionRequest?): Boolean {
                return forceRefresh
            }

            override suspend fun createCallAsync(): TransactionServiceResponse.CreateTransactionPayment {
                return try {
                    httpClient.setTransactionPaymentMethod(accountAuthToken, requestParams)
                } catch (httpError: Throwable) {
                    Timber.e("httpError : %s", httpError.message)
                    // The real error message goes only to the log. The caller sees just the
                    // generic string.
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: TransactionServiceResponse.CreateTransactionPayment?): BizSolutionRequest? {
                // The stored row is read before the response is checked. If no row matches the
                // request number, result is null and nothing is copied.
                val result = bizSolutionRequestDao.getBizSolutionRequestByReqNumber(requestParams.requestNumber)
                try {
                    // A null response or missing data both raise an exception with the server
                    // message, which is null when the response itself is null.
                    if (response?.data == null)
                        throw Exception(response?.message)

                    // Copy the returned transaction info onto the locally stored request
                    result?.apply {
                        bizSolutionRequestTransactionInfo = response.data!!.bizSolutionRequestTransactionInfo
                    }
                    return result
                }catch (error: Throwable) {
                    // Every error in the block, including the one raised above, is rethrown as a
                    // plain Exception with the response message, so its original type is lost.
                    throw Exception(response?.message)
                }
            }

            override suspend fun saveCallResult(item: BizSolutionRequest?) {
                // The merged row, stored request plus new transaction info, is written back.
                bizSolutionRequestDao.insert(entity = item!!)
            }
        }.build().asLiveData()
    }

    suspend fun uploadPaymentProofDoc(request_number:String, request_body_file: MultipartBody.Part, token: String) : LiveData<Resource<BizSolutionRequest>> {
        return object : NetworkBoundResource<BizSolutionRequest, TransactionServiceResponse.TransactionProofDocUpload>(){
            override suspend fun loadFromDb(): BizSolutionRequest? {
                return bizSolutionRequestDao.getBizSolutionRequestByReqNumber(request_number)
            }

            override suspend fun createCallAsync(): TransactionServiceResponse.TransactionProofDocUpload {
                return try {
                    httpClient.uploadPaymentProofDoc(request_number, request_body_file, token)
                }catch (httpError: Throwable){
                    Timber.d("httpError: %s", httpError.message)
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: TransactionServiceResponse.TransactionProofDocUpload?): BizSolutionRequest? {
                // The !! throws a NullPointerException if the response or its success flag is
                // null. A false flag becomes an exception with the server message.
                if (response?.success!!){
                    // The request returned by the server is used as is, instead of merging into
                    // the stored row as payment creation does.
                    return response.data
                }else{
                    throw Exception(response.message)
                }
            }

            override suspend fun saveCallResult(item: BizSolutionRequest?) {
                bizSolutionRequestDao.insert(entity = item!!)
            }

            override fun shouldFetch(data: BizSolutionRequest?): Boolean {
                // It always fetches, whatever is stored locally.
                return true
            }
        }.build().asLiveData()
    }
}
