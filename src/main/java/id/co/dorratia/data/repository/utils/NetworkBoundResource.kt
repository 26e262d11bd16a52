/*
 * Runs a load, decide, fetch and save cycle and publishes each stage into one MutableLiveData of
 * Resource. build sets LOADING on the main thread, then launches a coroutine that reads the
 * database and asks shouldFetch. It then either fetches, saves and posts SUCCESS, or posts the
 * cached value as SUCCESS. An Exception during the fetch becomes ERROR carrying a fresh database
 * read. Call build before asLiveData so the coroutine is started.
 */
package id.co.dorratia.data.repository.utils

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.coroutineContext

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {
    private val result = MutableLiveData<Resource<ResultType?>>()
    private val supervisorJob = SupervisorJob()
    suspend fun build():NetworkBoundResource<ResultType, RequestType> {
        // Setting the value here, rather than posting it, lets observers see LOADING before build
        // returns.
        withContext(Dispatchers.Main) {
            result.setValue(Resource.loading())
        }
        // The explicit supervisorJob replaces the caller's Job, so the caller's scope does not
        // wait for or cancel this work, while the dispatcher is inherited.
        CoroutineScope(coroutineContext).launch(supervisorJob) {
            val fromDb = loadFromDb()
            if (shouldFetch(fromDb)) {
                try {
                    fetchFromNetwork(fromDb)
                } catch (e: Exception) {
                    Timber.e("An error happened: $e")
                    setValue(
                        Resource.error(e.message.toString(),
                            loadFromDb()
                        )
                    )
                }
            } else {
                Timber.d("Return data from local database")
                setValue(
                    Resource.success(
                        fromDb
                    )
                )
            }
        }
        return this
    }

    internal fun setValue(newValue: Resource<ResultType?>) {
        Timber.d("Resource: $newValue")
        // postValue works from any thread; a value equal to the current one (data class equality)
        // is skipped.
        if (result.value != newValue) result.postValue(newValue)
    }

    private suspend fun fetchFromNetwork(dbResult: ResultType?) {
        Timber.d("Fetch data from network")
        setValue(Resource.loading())
        val apiResponse = createCallAsync()
        Timber.e("Data fetched from network")
        // processResponse runs twice on the same response, once to save and once to publish, so it
        // must give the same result both times.
        saveCallResult(processResponse(apiResponse))
        setValue(
            Resource.success(
                processResponse(apiResponse)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun asLiveData(): LiveData<Resource<ResultType>> {
        // Only the nullability of ResultType differs, and generics are erased at runtime, so the
        // cast cannot fail.
        return result as LiveData<Resource<ResultType>>
    }

    @WorkerThread
    protected abstract fun processResponse(response: RequestType?): ResultType?

    @WorkerThread
    protected abstract suspend fun saveCallResult(item: ResultType?)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract suspend fun loadFromDb(): ResultType?

    @MainThread
    protected abstract suspend fun createCallAsync(): RequestType
}
