/*
 * Tests the launch flow, the home screen and sign-in under Robolectric against the backend from
 * StubBackendTest, editing that backend's JSON state before an activity starts to steer its
 * answers. The SplashActivity tests check the version call and whether the app moves on to
 * MainActivity. The other tests build MainActivity through home() and use the profile button to
 * reach the auth fragment. Assertions read the screen, the backend's call log and the local
 * account table, and each async step is awaited with idleUntil.
 */
package id.co.dorratia.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.idleUntil
import id.co.dorratia.signIn
import id.co.dorratia.tap
import id.co.dorratia.textOf
import id.co.dorratia.texts
import id.co.dorratia.type
import id.co.dorratia.views.main.MainActivity
import id.co.dorratia.views.splash.SplashActivity
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest : StubBackendTest() {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * when a test begins.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.currentDestination() =
        androidx.navigation.Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    private fun MainActivity.listTexts(id: Int) = findViewById<RecyclerView>(id).texts()

    @Test
    fun launchChecksTheVersionAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The splash finishes itself after a passing version check; nextStartedActivity then names
        // the activity it opened.
        idleUntil { splash.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue("GET /v1/version" in backend.calls)
    }

    @Test
    fun aNewerServerVersionKeepsTheUserOnTheSplashWithTheUpdateMessage() {
        // The splash then must show the update-required text in a dialog, stay open and start no
        // other activity.
        backend.state.getAsJsonObject("version").addProperty("app_version", 14)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains(splash.getString(R.string.message_update_required)))
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aVersionAnswerWithoutDataStopsTheSplashWithAMessage() {
        // Removing the version entry leaves the version answer without data.
        backend.state.remove("version")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains(splash.getString(R.string.app_name)))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun homeShowsTheCategoriesAndTheSignedInAccountsGreetingAndActiveRequests() {
        signIn()
        val home = home()

        idleUntil { home.listTexts(R.id.rv_home_biz_solution_category_list).size == 3 }
        assertEquals(listOf("Kuliner", "Pertanian", "Jasa"), home.listTexts(R.id.rv_home_biz_solution_category_list))
        assertTrue(home.textOf(R.id.tv_home_hello_message).startsWith("Halo Budi Santoso"))
        idleUntil { home.findViewById<View>(R.id.cv_home_biz_solution_request_container).visibility == View.VISIBLE }
        // The request list fills separately from the categories, so it is awaited on its own; rows
        // show the number with '#' and the status upper-cased.
        idleUntil { home.listTexts(R.id.rv_home_biz_solution_request_list).contains("#REQ-0003") }
        assertTrue(home.listTexts(R.id.rv_home_biz_solution_request_list).contains("DITANGGUHKAN"))

        // The first back press only warns with a toast and keeps the activity; the second finishes
        // it.
        home.onBackPressed()
        assertEquals(home.getString(R.string.message_warning_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun emptyCategoriesShowTheEmptyViewAndAServerErrorItsMessage() {
        // add on a JsonObject replaces the existing categories member, so the server answers with
        // an empty list.
        backend.state.add("categories", JsonArray())
        val home = home()
        idleUntil { home.findViewById<View>(R.id.cl_home_biz_solution_categories_empty).visibility == View.VISIBLE }

        // With the server stopped, a freshly built activity fails to connect; only the start of
        // the snackbar text is compared because the rest can vary.
        backend.stop()
        val offline = home()
        idleUntil { offline.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertTrue(offline.textOf(com.google.android.material.R.id.snackbar_text).startsWith("Failed to connect"))
    }

    @Test
    fun signingInFromTheProfileButtonReturnsHomeGreetingTheAccount() {
        val home = home()
        // With no account signed in, the greeting is the generic welcome string.
        assertEquals(home.getString(R.string.message_welcome), home.textOf(R.id.tv_home_hello_message))

        home.tap(R.id.btn_home_to_profile)
        assertEquals(R.id.authFragment, home.currentDestination())
        home.type(R.id.et_auth_email, "budi@desa.example")
        home.type(R.id.et_auth_password, "rahasia123")
        home.tap(R.id.btn_auth_login)

        idleUntil { home.currentDestination() == R.id.homeFragment }
        idleUntil { home.textOf(R.id.tv_home_hello_message).startsWith("Halo Budi Santoso") }
        // The saved token begins with "bearer ", the scheme word included.
        assertTrue(database.accountDao().getAccountTokenById().startsWith("bearer "))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        val home = home()
        home.tap(R.id.btn_home_to_profile)
        home.type(R.id.et_auth_email, "budi@desa.example")
        home.type(R.id.et_auth_password, "salah")
        home.tap(R.id.btn_auth_login)

        idleUntil { home.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Email atau kata sandi salah", home.textOf(com.google.android.material.R.id.snackbar_text))
        assertEquals(R.id.authFragment, home.currentDestination())
        // A refused login must leave the local account table empty.
        assertNull(database.accountDao().getAccountById())
    }

    @Test
    fun anEmptyOrInvalidEmailIsRefusedBeforeAnyCall() {
        val home = home()
        home.tap(R.id.btn_home_to_profile)
        val emailLayout = home.findViewById<TextInputLayout>(R.id.til_auth_email)

        home.type(R.id.et_auth_password, "rahasia123")
        // With the email left empty, the form is refused at once with the cannot-be-empty error.
        home.tap(R.id.btn_auth_login)
        assertEquals(home.getString(R.string.error_cannot_empty), emailLayout.error)

        home.type(R.id.et_auth_email, "budi@")
        home.tap(R.id.btn_auth_login)
        home.tap(R.id.tv_auth_forgot_password)
        assertEquals(home.getString(R.string.error_email_invalid), emailLayout.error)
        // Neither the login nor the forgot-password tap with "budi@" may reach the server: no call
        // path may contain /account/.
        assertTrue(backend.calls.none { it.contains("/account/") })
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        val home = home()
        home.tap(R.id.btn_home_to_profile)
        home.type(R.id.et_auth_email, "budi@desa.example")
        home.tap(R.id.tv_auth_forgot_password)

        idleUntil { home.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        // The server's reset message echoes the typed email, so the whole text is compared.
        assertEquals("Tautan untuk mengatur ulang kata sandi telah dikirim ke budi@desa.example",
            home.textOf(com.google.android.material.R.id.snackbar_text))
    }
}
