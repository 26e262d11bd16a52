package id.co.dorratia

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.remote.service.BACKEND_URL_PROPERTY
import id.co.dorratia.stub.StubBackend
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Starts the stub backend in-process and points the app at it; after each test the database, Koin
 * (GennApp starts it for every test) and the stub are torn down.
 */
abstract class StubBackendTest {
    lateinit var backend: StubBackend

    val app: GennApp get() = RuntimeEnvironment.getApplication() as GennApp

    val database: AppDatabase get() = AppDatabase.getInstance(app)!!

    @Before
    fun startBackend() {
        backend = StubBackend().start()
        System.setProperty(BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        AppDatabase.getInstance(app)?.close()
        AppDatabase.destroyInstance()
        stopKoin()
        backend.stop()
        System.clearProperty(BACKEND_URL_PROPERTY)
    }
}

/** Runs the main looper until [until] holds, while the network and Room work on their threads. */
fun idleUntil(timeoutMs: Long = 10_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The first value of [liveData] that satisfies [until], observed on the main looper. */
fun <T> awaitValue(liveData: LiveData<T>, until: (T?) -> Boolean): T {
    var last: T? = null
    liveData.observeForever { last = it }
    idleUntil { until(last) }
    return last!!
}

/** Calls a repository as the view models do (on IO) and waits for its first settled Resource. */
fun <T> load(call: suspend () -> LiveData<Resource<T>>): Resource<T> {
    var live: LiveData<Resource<T>>? = null
    GlobalScope.launch(Dispatchers.IO) { live = call() }
    idleUntil { live != null }
    return awaitValue(live!!) { it != null && it.status != Resource.Status.LOADING }
}
