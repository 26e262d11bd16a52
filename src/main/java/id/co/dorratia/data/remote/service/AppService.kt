/*
 * Declares two GET endpoints that return Retrofit Response wrappers, and builds the client in the
 * same way as the other services: a pass-through interceptor, Chucker, no cache and default Gson.
 * Because of the Response wrapper, a non-2xx reply does not throw. Callers check isSuccessful, and
 * body() is null on failure.
 */
package id.co.dorratia.data.remote.service

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import id.co.dorratia.data.model.response.VersionData
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface AppService {

    /**
     * The leading slash makes this path absolute, so it replaces any path in the base URL and
     * keeps only its scheme, host and port.
     */
    @GET("/v1/version")
    suspend fun versionAsync(): Response<VersionData.VersionCode>

    @GET("/v1/account/check")
    suspend fun getAccountCheck(): Response<VersionData.VersionCode>

    companion object {

        private const val URL: String =
            "https://api.example"

        // The client is rebuilt on every call. The base URL is whatever serviceUrl returns for
        // this constant.
        fun client(context: Context): AppService {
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
                .create(AppService::class.java)
        }
    }
}
