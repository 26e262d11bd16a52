/*
 * Declares Retrofit endpoints for the biz-solution path group: public catalogue reads, plus
 * request create, cancel, reapply and listing calls that need an Authorization token. The client
 * is built the same way as the other services, with a pass-through application interceptor,
 * Chucker on the network side, no HTTP cache and default Gson. Every method returns a body type,
 * so non-2xx replies throw HttpException, and each call builds its request fresh.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.request.BizSolutionServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.model.response.BizSolutionServiceResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BizSolutionService {
    /**
     * The Int is inserted as text, so 12 gives by-category-id/12 under the base path. No token is
     * sent.
     */
    @GET("by-category-id/{category_id}")
    suspend fun getBizSolutionsByCategoryId(
        @Path("category_id") bizSolutionCategoryId: Int
    ): BizSolutionServiceResponse.BizSolutionsWithPackagesByCategories

    /**
     * Takes no parameters and sends no Authorization header.
     */
    @GET("categories")
    suspend fun getBizSolutionCategories(): BizSolutionServiceResponse.BizSolutionCategories

    /**
     * The token goes out as the raw Authorization header, and the params go out as a Gson JSON
     * body.
     */
    @POST("request")
    suspend fun createBizSolutionRequest(
        @Header("Authorization") accountAuthToken: String,
        @Body requestParams: BizSolutionServiceRequest.CreateBizSolutionRequest
    ): BizSolutionServiceResponse.CreateBizSolutionResponse

    /**
     * Returns only the base response, so callers refresh any request lists themselves.
     */
    @POST("request/cancel")
    suspend fun cancelBizSolutionRequest(
        @Header("Authorization") accountAuthToken: String,
        @Body requestParams: BizSolutionServiceRequest.CancelBizSolutionRequest
    ): BaseResponse

    /**
     * Takes the same request type and returns the same response type as createBizSolutionRequest,
     * so one params object can feed either call.
     */
    @POST("request/reapply")
    suspend fun reApplyBizSolutionRequest(
        @Header("Authorization") accountAuthToken: String,
        @Body requestParams: BizSolutionServiceRequest.CreateBizSolutionRequest
    ): BizSolutionServiceResponse.CreateBizSolutionResponse
    /**
     * This call and the history and running calls below all decode into BizSolutionRequests. Only
     * the path differs.
     */
    @GET("request")
    suspend fun getBizSolutionRequests(
        @Header("Authorization") accountAuthToken: String
    ): BizSolutionServiceResponse.BizSolutionRequests

    @GET("request/history")
    suspend fun getBizSolutionRequestsHistory(
        @Header("Authorization") accountAuthToken: String
    ): BizSolutionServiceResponse.BizSolutionRequests

    @GET("running")
    suspend fun getBizSolutionRunning(
        @Header("Authorization") accountAuthToken: String
    ): BizSolutionServiceResponse.BizSolutionRequests

    /**
     * Retrofit URL-encodes path values, but an Int needs no escaping.
     */
    @GET("package/items/{package_id}")
    suspend fun getBizSolutionItemRequests(
        @Path("package_id") package_id: Int
    ): BizSolutionServiceResponse.BizSolutionItemResponse

    companion object {
        private const val URI_GROUP: String = "v1/biz-solution/"

        /**
         * Concatenated at compile time, so the endpoint paths above resolve under
         * v1/biz-solution/.
         */
        private const val URL: String =
            "https://gateway.example/prod/" + URI_GROUP

        /**
         * A new OkHttp client and Retrofit instance are built per call, and the base URL comes
         * from serviceUrl(URL).
         */
        fun client(context: Context): BizSolutionService {
            val client = OkHttpClient.Builder()

            client.addNetworkInterceptor(
                ChuckerInterceptor(context, alwaysReadResponseBody = true)
            )

            client.addInterceptor(Interceptor { chain ->
                val originalRequest: Request = chain.request()
                val builder: Request.Builder = originalRequest.newBuilder()
                val request: Request = builder.build()
                chain.proceed(request)
            })

            client.cache(null)

            return Retrofit.Builder()
                .baseUrl(serviceUrl(URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BizSolutionService::class.java)
        }
    }
}
