/*
 * Declares suspend Retrofit endpoints for the account path group and builds their implementation
 * in client. A call passes through the application interceptor first, then Chucker on the network
 * side, with no HTTP cache, and Gson converts the JSON reply into the declared type. Because these
 * methods return a body type rather than Response, a non-2xx reply makes the call throw
 * HttpException, so callers must catch it.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.model.response.AccountServiceResponse
import id.co.dorratia.data.model.response.BaseResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountService {
    /**
     * The request object is serialized by Gson as the JSON body, and no Authorization header is
     * sent.
     */
    @POST("login")
    suspend fun login(
        @Body data: AccountServiceRequest.Login
    ): AccountServiceResponse.AccountData

    @POST("session")
    suspend fun session(
        @Header("Authorization") token: String
    ): AccountServiceResponse.AccountData

    @POST("password/reset")
    suspend fun forgotPassword(
        @Body data: AccountServiceRequest.ForgotPassword
    ): BaseResponse

    /**
     * The token is sent as the Authorization header value exactly as passed.
     */
    @POST("password/update")
    suspend fun updatePassword(
        @Body data: AccountServiceRequest.UpdatePassword,
        @Header("Authorization") token: String
    ): BaseResponse

    /**
     * Form encoding sends the email as email=<url-encoded value>, not as JSON.
     */
    @FormUrlEncoded
    @POST("email/update")
    suspend fun updateEmail(
        @Field("email") email: String,
        @Header("Authorization") token: String
    ): BaseResponse

    companion object {
        private const val URI_GROUP: String = "v1/account/"

        /**
         * Relative paths such as "login" are appended after this trailing slash.
         */
        private const val URL: String =
            "https://gateway.example/prod/" + URI_GROUP

        /**
         * Each call builds a fresh OkHttp client and Retrofit instance, so callers that keep the
         * returned service reuse one connection pool.
         */
        fun client(context: Context): AccountService {
            val client = OkHttpClient.Builder()

            client.addNetworkInterceptor(
                ChuckerInterceptor(context, alwaysReadResponseBody = true)
            )

            // Runs before the network interceptor, rebuilds the request from its builder and
            // forwards it.
            client.addInterceptor(Interceptor { chain ->
                val originalRequest: Request = chain.request()
                val builder: Request.Builder = originalRequest.newBuilder()
                val request: Request = builder.build()
                chain.proceed(request)
            })

            // With no cache set, every call reaches the server.
            client.cache(null)

            return Retrofit.Builder()
                .baseUrl(serviceUrl(URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AccountService::class.java)
        }
    }
}
