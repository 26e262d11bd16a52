/*
 * Sends business-solution requests (create and re-apply) and their proof-file uploads through the
 * repository, and exposes each outcome to the screen as LiveData of Resource. Create and re-apply
 * run the repository call on the IO dispatcher, get back a LiveData and attach it to a
 * MediatorLiveData, detaching whatever source that flow had before. The upload instead posts
 * loading, builds multipart parts from file paths, and then posts success or error itself. Each of
 * the three flows keeps its own mediator, so their states never mix.
 */
package id.co.dorratia.views.main.apply_biz_package

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.BizSolutionRequest
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.BizSolutionRequestRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

class ApplyBizPackageFormViewModel(
    private val bizRequestRepository: BizSolutionRequestRepository,
    private val accountRepository: AccountRepository,
    private val logEventRepository: LogEventRepository
): ViewModel() {
    /**
     * Reads the token from the account repository on each request instead of caching it, so every
     * call uses whatever token is stored at that moment.
     */
    private fun accountAuthToken() = accountRepository.getAccountAuthTokenById()

    // apply business
    private val _applyBusiness = MediatorLiveData<Resource<BizSolutionRequest>>()
    /**
     * Starts as an empty MutableLiveData so the first removeSource call has a placeholder to
     * remove instead of needing a null check.
     */
    private var applyBusinessSource: LiveData<Resource<BizSolutionRequest>> = MutableLiveData()

    /**
     * The cast hands observers a read-only type, so only this ViewModel can set the apply state.
     */
    fun getApplyState() = _applyBusiness as LiveData<Resource<BizSolutionRequest>>

    fun applyBusiness(paramRequest: BizSolutionServiceRequest.CreateBizSolutionRequest) = viewModelScope.launch(Dispatchers.Main) {
        val source = withContext(Dispatchers.IO) {
            bizRequestRepository.createBizSolutionRequest(accountAuthToken().toString(), paramRequest)
        }

        // The previous source is swapped for the new one back on the main thread, after the IO
        // call, because MediatorLiveData must be changed there. As the swap is one step, two calls
        // never leave two sources attached, and an older one can no longer overwrite the result.
        _applyBusiness.removeSource(applyBusinessSource)
        applyBusinessSource = source
        _applyBusiness.addSource(applyBusinessSource) {
            _applyBusiness.value = it
        }
    }


    // re apply business
    private val _reApplyBusiness = MediatorLiveData<Resource<BizSolutionRequest>>()
    private var reApplyBusinessSource: LiveData<Resource<BizSolutionRequest>> = MutableLiveData()

    fun getReApplyState() = _reApplyBusiness as LiveData<Resource<BizSolutionRequest>>

    fun reApplyBusiness(paramRequest: BizSolutionServiceRequest.CreateBizSolutionRequest) = viewModelScope.launch(Dispatchers.Main) {
        val source = withContext(Dispatchers.IO) {
            bizRequestRepository.reApplyBizSolutionRequest(accountAuthToken().toString(), paramRequest)
        }

        // Same source swap as in applyBusiness, done on this flow's own mediator so a re-apply
        // never replaces the create flow's source.
        _reApplyBusiness.removeSource(reApplyBusinessSource)
        reApplyBusinessSource = source
        _reApplyBusiness.addSource(reApplyBusinessSource) {
            _reApplyBusiness.value = it
        }
    }


    // upload file business
    private val _uploadFileApplyBusiness = MediatorLiveData<Resource<BaseResponse>>()
    fun getUploadFileApplyState() = _uploadFileApplyBusiness as LiveData<Resource<BaseResponse>>

    fun uploadFileBusiness(id: Int, path_apbdes: String, path_musdes: String, path_bumdes: String) = viewModelScope.launch(Dispatchers.Main) {
        // Loading is posted before the request is built, so the screen can show progress while the
        // files are read and sent.
        _uploadFileApplyBusiness.postValue(Resource.loading())

        try {
            val response = bizRequestRepository.uploadProofFile(
                requestBody(id),
                requestBodyFile(path_apbdes, "apbdes"),
                requestBodyFile(path_musdes, "musyawarah_desa"),
                requestBodyFile(path_bumdes, "badan_usaha"),
                accountAuthToken().toString()
            )
            // A reply that arrives but has success set to false becomes an error carrying the
            // server's message, not an exception.
            if (response.success) {
                _uploadFileApplyBusiness.postValue(Resource.success(response))
            } else {
                _uploadFileApplyBusiness.postValue(Resource.error(response.message))
            }

        } catch (e: Throwable) {
            // Any throwable, network failures included, becomes an error state; a null message
            // turns into the text "null" through toString.
            Timber.e("error ${e.message} ----->>>")
            e.printStackTrace()
            _uploadFileApplyBusiness.postValue(Resource.error(e.message.toString()))
        }
    }

    /**
     * An empty path gives a null part, so for example an empty path_musdes sends no
     * musyawarah_desa file at all.
     */
    private fun requestBodyFile(path: String, name: String): MultipartBody.Part? {
        var body: MultipartBody.Part? = null
        if (path.isNotEmpty()) {
            val file = File(path)
            // No media type is passed, so the part goes without a content type of its own.
            val requestBody = file.asRequestBody()
            body = MultipartBody.Part.createFormData(name, file.name, requestBody)
        }

        return body
    }

    private fun requestBody(content: Int): RequestBody {
        // The id goes as a plain text part, for example 42 becomes the body "42".
        return content.toString().toRequestBody()
    }
}
