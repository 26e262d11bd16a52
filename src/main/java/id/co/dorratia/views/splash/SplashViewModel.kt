/*
 * Drives the splash screen: it checks whether a newer app version exists, fetches the Firebase
 * instance id for logging, and records an app-launch event. initialCheck creates a fresh LiveData
 * and starts the version check. The check posts a loading state and then one success or error
 * result into that LiveData.
 */
package id.co.dorratia.views.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.dorratia.data.model.response.VersionModel
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.data.repository.AppRepository
import id.co.dorratia.data.repository.LogEventRepository
import id.co.dorratia.data.repository.utils.Resource

import kotlinx.coroutines.launch

import timber.log.Timber

class SplashViewModel(
    private var appRepository: AppRepository,
    private var accountRepository: AccountRepository,
    private var logEventRepository: LogEventRepository
) : ViewModel() {


    /**
     * Only initialCheck assigns this. Calling getAppVersion before initialCheck throws, because
     * the property is still uninitialized.
     */
    private lateinit var initialCheckResult: MutableLiveData<Resource<VersionModel>>

    fun initialCheck(): MutableLiveData<Resource<VersionModel>> {
        // Each call makes a new LiveData, so observers of an earlier result receive no later
        // updates.
        initialCheckResult = MutableLiveData()

        getAppVersion()

        return initialCheckResult
    }

    fun prepareFirebaseInstanceId() {
        // The outcome is only logged; a failure returns early and posts no state.
        appRepository.getFirebaseInstanceId().addOnCompleteListener {
            if (!it.isSuccessful) {
                Timber.w("getInstanceId failed, message: %s", it.exception?.message)
                return@addOnCompleteListener
            }

            Timber.w("getInstanceId success")
        }
    }

    fun getAppVersion() {
        initialCheckResult.postValue(Resource.loading())
        viewModelScope.launch {
            try {
                val response = appRepository.getAppVersion()
                // A null body (an HTTP error) or null data posts an error with the server's
                // message, so observers do not stay on loading.
                response.body()?.let { body ->
                    body.data?.also {
                        // 13 is the version code of this build
                        if (13 < it.versionCode) {
                            // For example, a server versionCode of 14 posts a success with the
                            // flag true, while 13 or lower takes the else branch and posts false.
                            initialCheckResult.postValue(Resource.success(VersionModel("perlu update", true)))
                        } else {
                            initialCheckResult.postValue(Resource.success(VersionModel("tidak ada update", false)))
                        }
                    }
                } ?: initialCheckResult.postValue(Resource.error(response.body()?.message ?: response.message()))
            } catch (e: Throwable) {
                // Network or parsing exceptions end as an error state instead of escaping the
                // coroutine.
                initialCheckResult.postValue(Resource.error(e.message.toString()))
            }
        }
    }

    fun logEventAppLaunch() {
        logEventRepository.appLaunch()
    }

}
