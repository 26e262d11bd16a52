package id.co.dorratia.views.main.product_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.repository.ProductRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductDetailViewModel(
        private val productRepository: ProductRepository
) : ViewModel() {
    private var productSource: LiveData<Resource<Product>> =
            MutableLiveData()
    private val _activateProduct = MediatorLiveData<Resource<Product?>>()

    val activateProductState: LiveData<Resource<Product?>>
        get() = _activateProduct

    fun activateProduct(
            param: ViewProductRequest.ActivateProductParam,
            forceRefresh: Boolean = true
    ) = viewModelScope.launch(Dispatchers.Main) {
        // Only the repository call runs on IO. removeSource and addSource below run back on Main,
        // where MediatorLiveData sources must be changed.
        val source = withContext(Dispatchers.IO) {
            productRepository.updateActiveProduct(
                    param,
                    forceRefresh
            )
        }

        // Detach the previous source as this one is attached, so results from an earlier request
        // stop reaching _activateProduct.
        _activateProduct.removeSource(productSource)
        productSource = source
        // Each emission is forwarded unchanged.
        _activateProduct.addSource(productSource) {
            _activateProduct.value = it
        }
    }
}
