/*
 * Connects two repositories to a payment screen. listenBizSolutionRequest passes through the
 * repository's LiveData for one request number. uploadFile asks the upload repository for a
 * LiveData of upload results and relays it through one MediatorLiveData. Observers keep the
 * mediator they got from getTransactionProofDocUploadState, so each new upload only changes which
 * source feeds it and no one needs to subscribe again. Only the most recent upload's results reach
 * them.
 */
package id.co.dorratia.views.main.biz_solution_request_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.UploadProofRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody

class PaymentViewModel(
    private val bizSolutionRequestRepository: BizSolutionRequestRepository,
    private val uploadProofRepository: UploadProofRepository ): ViewModel(){

    private val _transactionProofDocUpload = MediatorLiveData<Resource<BizSolutionRequest>>()
    /**
     * Starts as an empty placeholder so the first removeSource has something to detach; after that
     * it holds the source attached by the latest uploadFile.
     */
    private var transactionProofDocUploadSource: LiveData<Resource<BizSolutionRequest>> = MutableLiveData<Resource<BizSolutionRequest>>()

    fun listenBizSolutionRequest(requestNumber: String) : LiveData<BizSolutionRequest> {
        return bizSolutionRequestRepository.getBizSolutionRequestByReqNumberAsync(requestNumber)
    }

    /**
     * Returned as read-only LiveData, and it is the same mediator instance across uploads, so one
     * observation covers every upload.
     */
    fun getTransactionProofDocUploadState(): LiveData<Resource<BizSolutionRequest>> {
        return _transactionProofDocUpload
    }

    fun uploadFile(
        request_number: String,
        request_body_file: MultipartBody.Part,
        token: String
    )
    = viewModelScope.launch(Dispatchers.Main){
        // Only the repository call leaves the main thread; removeSource and addSource must be
        // called on main, so they follow this block.
        val source = withContext(Dispatchers.IO){
            uploadProofRepository.uploadProofFile(
                request_number, request_body_file, token
            )
        }
        // Detach the previous upload as this one is attached so its later results stop reaching
        // observers.
        _transactionProofDocUpload.removeSource(transactionProofDocUploadSource)
        transactionProofDocUploadSource = source
        _transactionProofDocUpload.addSource(transactionProofDocUploadSource){
            // Each value the current upload source emits is copied onto the mediator unchanged.
            _transactionProofDocUpload.value = it
        }
    }

}
