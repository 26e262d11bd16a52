/*
 * Builds a Retrofit client that posts one proof file as a multipart request to an endpoint keyed
 * by a request number. The interface declares the call, and the companion's client() puts OkHttp,
 * Chucker and Gson behind it. Callers get the client first, then suspend on uploadFileProof.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.response.TransactionServiceResponse.TransactionProofDocUpload
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadProofService {
    /**
     * request_number fills the path segment after the base URL. The token goes out unchanged as
     * the Authorization header, so the caller must supply any scheme prefix, such as the "bearer "
     * form that AccountRepository stores.
     */
    @Multipart
    @POST("{request_number}/uploadProof")
    suspend fun uploadFileProof(
        @Path("request_number") request_number: String,
        @Part photo: MultipartBody.Part,
        @Header("Authorization") token: String
    ): TransactionProofDocUpload


    companion object {
        private const val URL = "https://api.appbackend.example/v1/biz-solutions/"

        /**
         * Each call builds a new OkHttpClient and Retrofit instance, so callers that want to share
         * a connection pool must keep the returned service.
         */
        fun client(context: Context): UploadProofService {
            val httpClientBuilder = OkHttpClient.Builder()
            // As a network interceptor, Chucker sees the request as it goes on the wire, and it
            // reads response bodies even when the caller would not.
            httpClientBuilder.addNetworkInterceptor(ChuckerInterceptor(context, alwaysReadResponseBody = true))
            httpClientBuilder.addInterceptor(Interceptor.invoke {
                val original = it.request()
                return@invoke it.proceed(original.newBuilder().build())
            })
            // Setting the cache to null means no HTTP responses are stored or served from disk, so
            // every upload reaches the server.
            httpClientBuilder.cache(null)

            val retrofit = Retrofit.Builder()
                .baseUrl(serviceUrl(URL))
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            return retrofit.create(UploadProofService::class.java)
        }
    }
}
