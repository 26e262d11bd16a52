/*
 * Serves app-level data that is not tied to the account: the server's version info through
 * AppService, and the device's Firebase instance id.
 */
package id.co.dorratia.data.repository

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.model.response.VersionData.VersionCode
import id.co.dorratia.data.remote.service.AppService
import retrofit2.Response

class AppRepository(
    private val context: Context
) {
    private val appDatabase = AppDatabase.getInstance(context)!!
    private val accountDao = appDatabase.accountDao()
    private val httpClient = AppService.client(context)

    /**
     * Returns the raw Retrofit Response, so the caller must check isSuccessful and the body
     * itself.
     */
    suspend fun getAppVersion(): Response<VersionCode> {
        return httpClient.versionAsync()
    }

    /**
     * Returns a Task that has not yet finished. The id arrives through the Task's listeners.
     */
    fun getFirebaseInstanceId(): Task<InstanceIdResult> {
        return FirebaseInstanceId.getInstance().instanceId
    }

}
