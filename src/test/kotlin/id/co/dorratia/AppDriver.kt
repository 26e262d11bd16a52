/*
 * Boots the app in Robolectric from SplashActivity and turns it into a text console. Each line
 * read from standard input becomes a command that acts on the top activity or a showing dialog,
 * after which the main looper is settled and the screen is printed as text. The driver keeps its
 * own stack of activity controllers. follow() pushes the activities the app starts, pops the
 * finishing ones and delivers their results to the opener, and stores a for-result request aimed
 * outside the app so that pick can answer it later. main starts the stub backend and sets the
 * backend URL property before running drive through JUnit.
 */
package id.co.dorratia

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import id.co.dorratia.data.remote.service.BACKEND_URL_PROPERTY
import id.co.dorratia.stub.StubBackend
import id.co.dorratia.views.splash.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command (README): the stub backend on a free port, the app pointed at it, and the app
 * run in Robolectric from its launcher, driven by one command a line on standard input. This is the
 * host's part (what a phone would do), not the app's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppDriver {
    /**
     * One entry of the driver's activity stack; requestCode is -1 when the activity was not
     * started for a result, and opener is the activity that started it, null for the launcher.
     */
    private class Shown(val controller: ActivityController<out Activity>, val requestCode: Int, val opener: Activity?)

    /**
     * The last entry is the foreground activity that commands, find and screen() work on.
     */
    private val stack = mutableListOf<Shown>()
    /**
     * The activity that asked for an outside result, together with its request; set by follow,
     * cleared by pick.
     */
    private var outside: Pair<Activity, Intent>? = null
    /**
     * The toast printed most recently, so that screen() prints each toast only once.
     */
    private var lastToast: Any? = null

    /**
     * Throws on an empty stack; follow exits the process as soon as the stack empties, so commands
     * never see that case.
     */
    private val top get() = stack.last().controller.get()

    @Test
    fun drive() {
        // Installed before the splash activity is created, because that activity prepares the
        // Firebase instance id in onCreate.
        startFirebase()
        // the phone's side: its user allowed what the app asks for, and it has a location fix
        val app = RuntimeEnvironment.getApplication()
        // Every permission that the manifest requests is granted up front, so the app's permission
        // checks pass.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
        // A fixed GPS last-known location is set so that location lookups return a value.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -7.1378; longitude = 110.3825 })
        // setup() takes the activity through create, start and resume; requestCode -1 and no
        // opener mark it as the root of the stack.
        stack.add(Shown(Robolectric.buildActivity(SplashActivity::class.java).setup(), -1, null))
        // Settling before the first print gives the initial check time to answer, so a main screen
        // it starts is already on the stack.
        settle()
        println(HELP)
        print(screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            // End of input ends the loop the same way as quit; blank lines are skipped without an
            // echo.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            println("> $line")
            // Splits off the first word only; for example, 'type et_x two words' gives command
            // 'type' and argument 'et_x two words', and a bare 'back' gives an empty argument.
            val (command, argument) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                // type splits its argument once more, so the typed text may contain spaces, and a
                // missing text throws and is reported; back closes the newest showing dialog first
                // and reaches the activity only when no dialog shows.
                when (command) {
                    "quit" -> return
                    "screen" -> Unit
                    "tap" -> tap(find(argument))
                    "type" -> argument.split(' ', limit = 2).let { (id, text) -> (find(id) as EditText).setText(text) }
                    "back" -> shownDialogs().lastOrNull()?.let { it.onBackPressed() } ?: top.onBackPressed()
                    "shot" -> shot(File(argument))
                    "pick" -> pick(File(argument))
                    else -> println(HELP)
                }
            } catch (e: Exception) {
                // A failing command is printed and the loop goes on; the screen is still settled
                // and printed afterwards.
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            print(screen())
            System.out.flush()
        }
    }

    /** Runs the main looper for a while (network answers arrive meanwhile) and follows activities. */
    private fun settle() {
        // 25 rounds of 50 ms looper time plus 40 ms of real sleep: 1250 ms of simulated time and
        // about 1 s of wall time per command, during which replies from background threads can
        // post to the main thread.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(40)
            // Following after every round, not only at the end, lets an activity started early in
            // the wait get looper time of its own.
            follow()
        }
    }

    /**
     * First builds every activity the app has started, then tears down the finishing ones; either
     * step can change top.
     */
    private fun follow() {
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val forResult = instrumentation.nextStartedActivityForResult
            val intent = forResult?.intent ?: instrumentation.nextStartedActivity ?: break
            // A start for a result is also recorded as a plain start, so that entry is consumed
            // here; otherwise the next loop pass would follow the same intent again.
            if (forResult != null) instrumentation.nextStartedActivity
            val component = intent.component
            // Only components of the app's own package are built; implicit intents and other apps'
            // components are just printed.
            if (component != null && component.packageName == RuntimeEnvironment.getApplication().packageName) {
                val type = Class.forName(component.className).asSubclass(Activity::class.java)
                // The current top is paused and stopped before the new one is set up; the new
                // entry's opener is the old top, because top is read before add runs.
                stack.last().controller.pause().stop()
                stack.add(Shown(Robolectric.buildActivity(type, intent).setup(), forResult?.requestCode ?: -1, top))
            } else {
                // Only a request made for a result is kept for pick, and a newer one replaces any
                // pending request.
                if (forResult != null) outside = top to intent
                println("-> outside request: ${intent.action} ${intent.data ?: ""}" + if (forResult != null) " (answer with: pick FILE)" else "")
            }
        }
        // filter builds a separate list, so entries can be removed from stack while that list is
        // walked.
        stack.filter { it.controller.get().isFinishing }.forEach { finished ->
            val wasTop = finished === stack.last()
            stack.remove(finished)
            val activity = finished.controller.get()
            finished.controller.pause().stop().destroy()
            // A result is delivered only for starts that had a requestCode, handing the finished
            // activity's result code and data to its opener.
            if (finished.requestCode >= 0 && finished.opener != null) {
                shadowOf(finished.opener).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            // The activity under a finished top is restarted and resumed; when a non-top entry
            // finishes, the top is left as it is.
            if (wasTop && stack.isNotEmpty()) stack.last().controller.restart().resume()
        }
        // An empty stack means the root activity has finished, so the whole process exits and the
        // console ends.
        if (stack.isEmpty()) {
            println("(the app has closed)")
            exitProcess(0)
        }
    }

    /** Answers the pending outside request (a picker or the camera) with a local file. */
    private fun pick(file: File) {
        // Throws when nothing is pending or the file does not exist; in both cases the pending
        // request stays set.
        val (activity, request) = outside ?: error("no outside request is pending")
        require(file.isFile) { "no such file: $file" }
        // The image-capture action gets the decoded bitmap in the 'data' extra; any other request,
        // such as a picker, gets the file's Uri as data.
        val result = if (request.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            Intent().putExtra("data", BitmapFactory.decodeFile(file.path))
        } else {
            Intent().setData(Uri.fromFile(file))
        }
        // The result is always delivered as RESULT_OK, to the activity that made the request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result)
        outside = null
    }

    /**
     * ShadowDialog returns the dialogs that have been shown, so the ones no longer showing are
     * dropped.
     */
    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * The activity window comes first, then each showing dialog; find reverses this list so that a
     * match in the newest dialog wins.
     */
    private fun roots(): List<View> = listOf(top.window.decorView) + shownDialogs().map { it.window!!.decorView }

    private fun find(name: String): View {
        // A 'name#N' argument picks the N-th match counted from 1: 'btn_x#2' gives id 'btn_x' and
        // index 2, and a plain name gives index 1.
        val (id, index) = Regex("(.+)#(\\d+)").matchEntire(name)?.destructured?.let { (id, n) -> id to n.toInt() } ?: (name to 1)
        val views = roots().reversed().flatMap { all(it) }.filter { it.isShown }
        val byId = views.filter { idName(it) == id }
        val byText = views.filter { it is TextView && it.text.toString() == name }
        // Ids are tried before texts; the text match compares the whole argument, suffix included,
        // and takes the first shown view whose text equals it exactly.
        return byId.getOrNull(index - 1) ?: byText.firstOrNull() ?: error("no view '$name' on the screen")
    }

    /** Clicks the view, or its clickable parent, when enabled; a row of a list (a dialog's choices) is clicked as a list item. */
    private fun tap(view: View) {
        // Climbs to the ancestor whose parent is an AdapterView; when there is none, the climb
        // stops at the root and list ends up null.
        var row: View = view
        while (row.parent is View && row.parent !is AdapterView<*>) row = row.parent as View
        val list = row.parent as? AdapterView<*>
        // A row of an AdapterView is clicked through performItemClick, with its position and the
        // adapter's id for that position.
        if (list != null) list.getPositionForView(row).let { list.performItemClick(row, it, list.getItemIdAtPosition(it)) }
        else clickable(view).let { check(it.isEnabled) { "${idName(it) ?: "the view"} is not enabled: a phone ignores the touch" }; it.performClick() }
    }

    /**
     * Returns the nearest clickable ancestor, or the view itself when nothing above it is
     * clickable.
     */
    private fun clickable(view: View): View {
        var current: View = view
        while (!current.isClickable && current.parent is View) current = current.parent as View
        return if (current.isClickable) current else view
    }

    /**
     * Depth first, parent before children, hidden views included; callers filter with isShown.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * The id's resource entry name, or null when the view has no id or its id has no resource
     * name.
     */
    private fun idName(view: View): String? = if (view.id == View.NO_ID) null else try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        null
    }

    /**
     * Prints the top activity's class name, then one line per shown view in each root, with a
     * divider before each dialog.
     */
    private fun screen(): String = buildString {
        appendLine("== ${top.javaClass.simpleName}")
        roots().forEachIndexed { i, root ->
            if (i > 0) appendLine("-- dialog")
            all(root).filter { it.isShown }.forEach { view ->
                val id = idName(view)
                // CompoundButton and EditText are TextViews too, so they must be tested before the
                // plain TextView case; empty text views without an id and unnamed or unclickable
                // non-text views print nothing.
                when {
                    view is CompoundButton -> appendLine("${id ?: "-"}: [${if (view.isChecked) "x" else " "}] ${view.text}")
                    view is EditText -> appendLine("${id ?: "-"} = \"${view.text}\"" + (view.hint?.let { " ($it)" } ?: ""))
                    view is TextView && (view.text.isNotEmpty() || id != null) -> appendLine("${id ?: "-"}: ${view.text}")
                    view !is TextView && id != null && view.isClickable -> appendLine("$id [tap]")
                }
            }
        }
        // Compared by identity with the toast printed last, so each toast shows up in one print
        // only.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
            lastToast = it
            appendLine("-- toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    /**
     * The bitmap takes the top window's size and every root is drawn onto it in order, dialogs
     * after the activity; drawing real pixels relies on the NATIVE graphics mode set on the class.
     */
    private fun shot(file: File) {
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().forEach { it.draw(canvas) }
        // Always PNG at quality 100, whatever extension the file has.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    companion object {
        private const val HELP = "commands: screen | tap ID[#N] or TEXT | type ID TEXT | back | shot FILE.png | pick FILE | quit"

        @JvmStatic
        fun main(args: Array<String>) {
            // The backend runs and the URL property is set before JUnit starts the Robolectric
            // test, so the app run inside it can read that URL.
            val backend = StubBackend().start()
            System.setProperty(BACKEND_URL_PROPERTY, backend.url)
            println("stub backend on ${backend.url}")
            // drive runs as a JUnit test so that Robolectric's runner sets up the Android
            // environment; quit returns normally, giving exit code 0, while a failure prints its
            // trace and exits with 1.
            val result = JUnitCore.runClasses(AppDriver::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
