/*
 * Declares product endpoints whose paths carry their own v1 prefix on top of a host-root base URL.
 * Only getProductUnit returns a Response wrapper. The other methods throw HttpException on non-2xx
 * replies. The client matches the other services except that Gson is lenient, so some malformed
 * JSON bodies still parse.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import id.co.dorratia.data.model.request.ViewProductRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.model.response.ProductServiceResponse
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProductService {
    /**
     * A non-2xx reply does not throw here. Callers must check isSuccessful, and body() is null on
     * failure.
     */
    @GET("v1/data/productUnits")
    suspend fun getProductUnit(): Response<ProductServiceResponse.ProductUnitResponse>

    @GET("v1/products")
    suspend fun getProducts(
        @Header("Authorization") token: String
    ): ProductServiceResponse.ProductResponse

    @Multipart
    @POST("v1/product/create")
    suspend fun createProduct(
        @Part("sku") sku: RequestBody,
        @Part("product_unit_id") product_unit_id: RequestBody,
        @Part("name") productName: RequestBody,
        @Part("price") productPrice: RequestBody,
        @Part("description") productDescription: RequestBody,
        @Part("how_to_order") howToOrder: RequestBody,
        @Part fileImage: Array<MultipartBody.Part?>,
        @Part("business_id") business_id: RequestBody?,
        @Header("Authorization") token: String
    ): ProductServiceResponse.CreateProductResponse

    /**
     * Sends the JSON body and the token together.
     */
    @POST("v1/product/activate")
    suspend fun updateActiveProduct(
        @Body params: ViewProductRequest.ActivateProductParam,
        @Header("Authorization") token: String
    ): BaseResponse


    companion object {
        /**
         * Relative paths such as "v1/products" are appended after this trailing slash.
         */
        private val URL: String = "https://api.example/"

        fun client(context: Context): ProductService {
            val client = OkHttpClient.Builder()

            client.addNetworkInterceptor(
                ChuckerInterceptor(context, alwaysReadResponseBody = true)
            )

            client.addInterceptor(Interceptor { chain ->
                val originalRequest = chain.request()
                val builder = originalRequest.newBuilder()
                val request = builder.build()
                chain.proceed(request)
            })

            client.cache(null)
            // Lenient mode accepts input that strict Gson rejects, such as unquoted names or
            // single-quoted strings.
            val gson = GsonBuilder().setLenient().create()
            return Retrofit.Builder()
                .baseUrl(serviceUrl(URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ProductService::class.java)
        }
    }
}
