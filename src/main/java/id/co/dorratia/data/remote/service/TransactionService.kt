/*
 * Declares payment endpoints for the transaction path group: a public lookup of payment methods,
 * setting a payment method, uploading proof and requesting a payment number. The client is built
 * the same way as the other services, with a pass-through interceptor, Chucker, no cache and
 * default Gson. Every method returns a decoded body, so a non-2xx reply throws HttpException.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.request.TransactionServiceRequest
import id.co.dorratia.data.model.response.BaseResponse
import id.co.dorratia.data.model.response.TransactionServiceResponse
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TransactionService {
    /**
     * A channel id of 3 resolves to payment/methods-by-channel/3 under v1/transaction/. No token
     * is needed.
     */
    @GET("payment/methods-by-channel/{channel_id}")
    suspend fun getPaymentMethodsByChannelId(
        @Path("channel_id") paymentChannelId: Int
    ): TransactionServiceResponse.PaymentMethodsByChannelId

    /**
     * The token is sent as the raw Authorization header, and the params are sent as the JSON body.
     */
    @POST("payment/biz-solution-request/payment-method")
    suspend fun setTransactionPaymentMethod(
        @Header("Authorization") accountAuthToken: String,
        @Body requestParams: TransactionServiceRequest.CreateTransactionPayment
    ): TransactionServiceResponse.CreateTransactionPayment

    /**
     * The request number becomes the first segment, so INV-1 gives
     * v1/transaction/INV-1/uploadProof. The photo part must already carry its form-data name.
     */
    @Multipart
    @POST("{request_number}/uploadProof")
    suspend fun uploadPaymentProofDoc(@Path("request_number") request_number: String, @Part photo: MultipartBody.Part, @Header("Authorization") token: String):TransactionServiceResponse.TransactionProofDocUpload

    @POST("payment/biz-solution-request/payment-number/{transaction_request_number}")
    suspend fun getTransactionPaymentNumber(
        @Header("Authorization") accountAuthToken: String,
        @Path("transaction_request_number") transactionRequestNumber: String,
    ): BaseResponse

    companion object {
        private const val URI_GROUP: String = "v1/transaction/"

        /**
         * Built at compile time from the gateway prefix and URI_GROUP.
         */
        private const val URL: String =
            "https://gateway.example/prod/" + URI_GROUP

        /**
         * A fresh client is built per call, and the base URL is the result of serviceUrl(URL).
         */
        fun client(context: Context): TransactionService {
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
                .create(TransactionService::class.java)
        }
    }
}
