/*
 * Declares one multipart upload that sends a request id and up to three document files, authorized
 * by a token. The client is built per call with a pass-through interceptor, Chucker, no cache and
 * default Gson. The reply decodes into the same type as TransactionService's proof upload, and a
 * non-2xx reply throws HttpException.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.response.TransactionServiceResponse
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadFileBizSolutionService {
    /**
     * business_request_id is a named text part. The three file parts default to null, and Retrofit
     * leaves null parts out of the body, so callers send only the files they have. Because token
     * comes after the defaulted parameters, any call that skips a file must pass token by name.
     */
    @Multipart
    @POST("request/upload-file")
    suspend fun uploadFileBizApply(
        @Part("business_request_id") businessReqID: RequestBody,
        @Part apbdes: MultipartBody.Part? = null,
        @Part musyawarah_desa: MultipartBody.Part? = null,
        @Part badan_usaha: MultipartBody.Part? = null,
        @Header("Authorization") token: String
    ): TransactionServiceResponse.TransactionProofDocUpload


    companion object {

        private val URL: String =
            "https://api.example/v1/biz-solutions/"

        /**
         * A new OkHttp client and Retrofit instance are built on each call.
         */
        fun client(context: Context): UploadFileBizSolutionService {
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

            return Retrofit.Builder()
                .baseUrl(serviceUrl(URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UploadFileBizSolutionService::class.java)
        }
    }
}
