package id.co.dorratia.views.main.product_list_all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.repository.ProductRepository
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductListAllViewModel(
    private val productRepository: ProductRepository ) : ViewModel(){

    private val _getProducts = MediatorLiveData<Resource<List<Product>>>()
    private var productsSource:LiveData<Resource<List<Product>>> = MutableLiveData()
    val getProductsState : LiveData<Resource<List<Product>>> = _getProducts

    fun getProducts(forceRefresh: Boolean = false): Job = viewModelScope.launch(Dispatchers.Main){
        val source = withContext(Dispatchers.IO){
            productRepository.getProduct(forceRefresh)
        }
        // removeSource and addSource run back on Main after withContext, as MediatorLiveData
        // requires the main thread. Detaching the previous source as the new one is attached means
        // repeated calls never leave two repository sources feeding _getProducts.
        _getProducts.removeSource(productsSource)
        productsSource = source
        _getProducts.addSource(productsSource) {
            _getProducts.value = it
        }
    }

    fun listenProduct(): LiveData<List<Product>> = productRepository.listenProducts()
}
