/*
 * Product data is kept in step between the remote product service and the local product table, and
 * results go to callers as LiveData. Each public suspend method builds an anonymous
 * NetworkBoundResource and returns its build().asLiveData(). Each one supplies the local read, the
 * fetch rule, the authenticated network call, the response check and the write to the local table.
 * The auth token is read from the account table each time a request is sent. Network failures
 * become one localized error, and rejected responses become an error carrying the server's
 * message.
 */
package id.co.dorratia.data.repository

import android.content.Context
import id.co.dorratia.R
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.local.dao.AccountDao
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.model.response.ProductServiceResponse
import id.co.dorratia.data.remote.service.ProductService
import id.co.dorratia.data.repository.utils.NetworkBoundResource
import id.co.dorratia.helpers.zoneOffsetTimestamp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import timber.log.Timber

class ProductRepository(private val context: Context) {
    /**
     * The !! throws a NullPointerException here if getInstance returns null, so building the
     * repository fails rather than deferring the failure.
     */
    private val appDatabase: AppDatabase = AppDatabase.getInstance(context)!!
    private val accountDao: AccountDao = appDatabase.accountDao()
    private val productDao = appDatabase.productDao()
    private val httpClient: ProductService = ProductService.client(context)

    /**
     * The token is read on every request, so a token stored after this repository was built is
     * still used.
     */
    private fun getAccountAuthToken() = accountDao.getAccountTokenById().toString()

    suspend fun createProduct(
        sku: RequestBody,
        product_unit_id: RequestBody,
        productName: RequestBody,
        productPrice: RequestBody,
        productDescription: RequestBody,
        howToOrder: RequestBody,
        fileImage: Array<MultipartBody.Part?>,
        business_id: RequestBody? = null,
        forceRefresh: Boolean = true
    ) = object :
        NetworkBoundResource<Product, ProductServiceResponse.CreateProductResponse>() {
        // loadFromDb gives null here, so forceRefresh alone decides whether the upload happens.
        override fun shouldFetch(data: Product?): Boolean = forceRefresh

        override suspend fun createCallAsync(): ProductServiceResponse.CreateProductResponse {
            return try {
                httpClient.createProduct(
                    sku,
                    product_unit_id,
                    productName,
                    productPrice,
                    productDescription,
                    howToOrder,
                    fileImage,
                    business_id,
                    getAccountAuthToken()
                )
            } catch (e: Throwable) {
                // The original exception is only logged and is not chained, so callers get only
                // the localized message.
                Timber.e("httpError : %s", e.message)
                throw Exception(context.getString(R.string.internal_server_error))
            }
        }

        override fun processResponse(response: ProductServiceResponse.CreateProductResponse?): Product {
            // Any non-200 code or a missing product throws with the server message, and that
            // message may be null.
            if (response == null || response.code != 200 || response.data == null) {
                throw Exception(response?.message)
            }
            return response.data!!
        }

        override suspend fun saveCallResult(item: Product?) {
            if (item != null) {
                // The sync time is stamped before insert so the saved row records when it came
                // from the server.
                item.lastSync = zoneOffsetTimestamp()
                productDao.insert(item)
            }
        }

        // A product being created has no local row yet, so there is nothing cached to show first.
        override suspend fun loadFromDb(): Product? = null
    }.build().asLiveData()

    /**
     * The raw Retrofit Response is returned with no token, caching or error mapping, so callers
     * must check it themselves.
     */
    suspend fun getProductUnit(): Response<ProductServiceResponse.ProductUnitResponse> {
        return httpClient.getProductUnit()
    }

    fun listenProducts() = productDao.getProductsAsync()

    suspend fun getProduct(forceRefresh: Boolean = false) =
        object : NetworkBoundResource<List<Product>, ProductServiceResponse.ProductResponse>() {
            override suspend fun loadFromDb(): List<Product> = productDao.getProducts()

            // Only the last cached product's isNeedSync is checked. For example, a non-empty list
            // with forceRefresh false and a last item not needing sync skips the network.
            override fun shouldFetch(data: List<Product>?): Boolean =
                data == null || data.isEmpty() || forceRefresh || (data.last().isNeedSync())

            override suspend fun createCallAsync(): ProductServiceResponse.ProductResponse {
                return try {
                    httpClient.getProducts(getAccountAuthToken())
                } catch (e: Throwable) {
                    Timber.e("httpError : %s", e.message)
                    throw Exception(context.getString(R.string.internal_server_error))
                }
            }

            override fun processResponse(response: ProductServiceResponse.ProductResponse?): List<Product> {
                if (response == null || response.code != 200 || response.data == null) {
                    throw Exception(response?.message)
                }
                return response.data
            }

            override suspend fun saveCallResult(item: List<Product>?) {
                if (item != null) {
                    for (product in item) {
                        // Each product gets its own zoneOffsetTimestamp call before one batch
                        // insert.
                        product.lastSync = zoneOffsetTimestamp()
                    }
                    productDao.inserts(item)
                }
            }
        }.build().asLiveData()


    suspend fun updateActiveProduct(
        param: ViewProductRequest.ActivateProductParam,
        forceRefresh: Boolean = true
    ) = object : NetworkBoundResource<Product, BaseResponse>() {
        override suspend fun loadFromDb(): Product = productDao.getProductById(param.product_id)

        override fun shouldFetch(data: Product?): Boolean = forceRefresh

        override suspend fun createCallAsync(): BaseResponse {
            return try {
                httpClient.updateActiveProduct(param, getAccountAuthToken())
            } catch (e: Throwable) {
                Timber.e("httpError : %s", e.message)
                throw Exception(context.getString(R.string.internal_server_error))
            }
        }

        // BaseResponse carries no product, so after a 200 the current row is read back from the
        // local table and returned.
        override fun processResponse(response: BaseResponse?): Product {
            if (response == null || response.code != 200) {
                throw Exception(response?.message)
            }
            return productDao.getProductById(param.product_id)
        }

        override suspend fun saveCallResult(item: Product?) {
            if (item != null) {
                item.lastSync = zoneOffsetTimestamp()
                // The new active status is written locally only after the server accepted it.
                // param.status overwrites the row's isProductActive before the update.
                item.isProductActive = param.status
                productDao.update(item)
            }
        }
    }.build().asLiveData()
}
