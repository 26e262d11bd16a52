package id.co.dorratia

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import id.co.dorratia.data.local.AppDatabase
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.remote.service.BACKEND_URL_PROPERTY
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.stub.StubBackend
import id.co.dorratia.data.repository.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import id.co.dorratia.data.analytics.AppAnalytics
import org.junit.After
import org.robolectric.Robolectric
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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
        startFirebase()
    }

    @After
    fun tearDown() {
        AppDatabase.getInstance(app)?.close()
        AppDatabase.destroyInstance()
        AppAnalytics.destroyInstance()
        FirebaseApp.clearInstancesForTest()
        stopKoin()
        backend.stop()
        System.clearProperty(BACKEND_URL_PROPERTY)
    }
}

/**
 * Robolectric installs no content provider of the manifest: this installs Firebase's init
 * provider as the system would.
 */
fun startFirebase() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "id.co.dorratia.firebaseinitprovider")
}

/** Runs the main looper until [until] holds, while the network and Room work on their threads. */
fun idleUntil(timeoutMs: Long = 10_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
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

/** The texts of each row of this list, scrolled into view one by one as a user would. */
fun RecyclerView.rowTexts(): List<List<String>> = (0 until adapter!!.itemCount).map { position ->
    scrollToPosition(position)
    idleUntil { findViewHolderForAdapterPosition(position)?.itemView?.isLaidOut == true }
    findViewHolderForAdapterPosition(position)!!.itemView.texts()
}

/** Every text shown under this view (TextViews, buttons, fields), depth first. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The texts of the shown views with this id, in layout order (list rows repeat their ids). */
fun Activity.texts(id: Int): List<String> = window.decorView.all(id).map { (it as TextView).text.toString() }

fun Activity.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Signs the seed account in through the repository, as the sign-in screen does. */
fun StubBackendTest.signIn() = load {
    AccountRepository(app).login(AccountServiceRequest.Login("budi@desa.example", "rahasia123"))
}.data!!

/** The shown views under this one with the given id, in layout order. */
fun View.all(id: Int): List<View> =
    (if (this.id == id && isShown) listOf(this) else emptyList()) +
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(id) } else emptyList()

/** Taps the n-th shown view with this id (list rows repeat their ids). */
fun Activity.tapNth(id: Int, n: Int) {
    window.decorView.all(id)[n].performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The latest dialog when it is showing (bottom sheets included), else null. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Activity.snackbarText(): String? =
    window.decorView.all(com.google.android.material.R.id.snackbar_text).firstOrNull()?.let { (it as TextView).text.toString() }

/** Taps the shown view with this text, or its nearest clickable parent (a list row). */
fun Activity.tapText(text: String) {
    var view: View = window.decorView.allViews().first { it is TextView && it.isShown && it.text.toString() == text }
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun View.allViews(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()
