/*
 * Creates a product and loads the list of product units. createProduct shrinks each local image
 * that exists into a WEBP multipart part, builds the text fields as request bodies on the IO
 * dispatcher, and gets back a LiveData from the repository. It relays that LiveData through a
 * MediatorLiveData that keeps only the latest request's source attached. getProductUnit calls the
 * repository and turns the response into a success or error Resource. Both flows post loading
 * first and expose their state as read-only LiveData.
 */
package id.co.dorratia.views.main.product_upload

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.model.response.ProductServiceResponse
import id.co.dorratia.data.repository.ProductRepository
import id.co.dorratia.data.repository.utils.Resource
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.size

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

class ProductUploadViewModel(val context: Context, val repository: ProductRepository) :
    ViewModel() {

    private val _createProduct = MediatorLiveData<Resource<Product>>()
    /**
     * Holds the source now attached to _createProduct, so the next call can detach it; it starts
     * as an empty MutableLiveData so the first removeSource has something to act on.
     */
    private var productSource: LiveData<Resource<Product>> = MutableLiveData()
    val createProductState: LiveData<Resource<Product>>
        get() = _createProduct

    fun createProduct(param: ViewProductRequest.ProductCreateParam, forceRefresh: Boolean = true): Job =
        viewModelScope.launch(Dispatchers.Main) {
            _createProduct.postValue(Resource.loading())

            // Slots for missing files stay null, so three paths with the second missing give
            // [part, null, part] to the repository.
            val fileArray =
                arrayOfNulls<MultipartBody.Part>(param.listImagePath.size) // create array with listImagePath size

            param.listImagePath.forEachIndexed { idx, path ->
                val file = File(path)
                if (file.exists()) {
                    // Compression suspends inside the Main coroutine. It scales to width 800 in
                    // WEBP, and the size constraint keeps compressing until the file is at or
                    // under 1,097,152 bytes.
                    val compressedFile =
                        Compressor.compress(context, file) {
                            default(
                                width = 800,
                                format = Bitmap.CompressFormat.WEBP
                            )
                            size(1_097_152)
                        }

                    val sizeInBytes: Long = compressedFile.length()
                    // Integer division truncates, so 1,500 bytes logs as 1 KB.
                    val sizeInKb = sizeInBytes / 1024
                    Timber.d("file size " + sizeInKb + " KB")

                    // create RequestBody instance from file
                    val requestFile = compressedFile.asRequestBody()

                    // MultipartBody.Part is used to send also the actual file name
                    fileArray[idx] = MultipartBody.Part.createFormData(
                        "product_images[]",
                        compressedFile.name,
                        requestFile
                    )
                } else {
                    Timber.d("file is not exist")
                }

            }

            // The text request bodies and the repository call run on IO; the block returns the
            // repository's LiveData, not a finished result.
            val source = withContext(Dispatchers.IO) {
                val skuPart = param.sku.toRequestBody()
                val unitPart = param.product_unit_id.toRequestBody()
                val namePart = param.name.toRequestBody()
                val pricePart = param.price.toRequestBody()
                val descPart = param.description.toRequestBody()
                val howPart = param.how_to_order.toRequestBody()

                repository.createProduct(
                    skuPart,  unitPart, namePart, pricePart, descPart, howPart, fileArray, null, forceRefresh
                )
            }
            // Back on Main here, as addSource and setting value require the main thread. The
            // previous request's source is detached as this one is attached so its later emissions
            // cannot overwrite the state of this request.
            _createProduct.removeSource(productSource)
            productSource = source
            // Each emission of the attached source is copied straight into the exposed state.
            _createProduct.addSource(productSource) {
                _createProduct.value = it
            }
        }


    private val _getUnit = MediatorLiveData<Resource<List<ProductServiceResponse.ProductUnit>?>>()
    val getProductUnitState: LiveData<Resource<List<ProductServiceResponse.ProductUnit>?>>
        get() = _getUnit

    fun getProductUnit() {
        // Loading is posted before the coroutine starts, so observers see it even if the call
        // returns at once.
        _getUnit.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.Main) {
            // The try sits inside the coroutine, so a failed call (no network, a timeout) is
            // posted as an error.
            try {
                val response = repository.getProductUnit()
                // Success needs both the success flag set to true and non-null data; anything else
                // is reported as an error.
                if (response.body()?.success == true && response.body()?.data != null) {
                    _getUnit.postValue((Resource.success(response.body()?.data!!)))
                } else {
                    // If the body or its message is null, toString turns it into the text "null".
                    _getUnit.postValue(Resource.error(response.body()?.message.toString()))
                }

            } catch (e: Exception) {
                // A missing exception message is posted as the text "null".
                _getUnit.postValue(Resource.error(e.message.toString()))
            }
        }
    }

}
