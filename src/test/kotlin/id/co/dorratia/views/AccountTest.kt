/*
 * Drives the profile screens of MainActivity against the stub backend. Each test signs in through
 * the repository, opens the profile from home, then checks what it shows: password and email
 * changes, input refused before any call, logout clearing stored data, and the request history.
 * Navigation is checked through the nav controller's current destination, and asynchronous results
 * are awaited with idleUntil on a text, a snackbar or a destination. Some tests edit backend.state
 * before opening a screen and later read backend.state or backend.calls to check what the app
 * sent.
 */
package id.co.dorratia.views

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.repository.AccountRepository
import id.co.dorratia.idleUntil
import id.co.dorratia.load
import id.co.dorratia.rowTexts
import id.co.dorratia.signIn
import id.co.dorratia.snackbarText
import id.co.dorratia.tap
import id.co.dorratia.tapText
import id.co.dorratia.textOf
import id.co.dorratia.type
import id.co.dorratia.views.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : StubBackendTest() {

    /**
     * Throws when the nav controller has no current destination.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    /** Signed in, home's profile button opens the profile. */
    private fun openProfile(): MainActivity {
        // The account is stored before the activity is built, so home starts already signed in.
        signIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.tap(R.id.btn_home_to_profile)
        idleUntil { home.destination() == R.id.profileFragment }
        return home
    }

    @Test
    fun theProfileShowsTheAccountItsRunningBusinessAndLogsOut() {
        val home = openProfile()
        assertEquals("Budi Santoso", home.textOf(R.id.tv_profile_name))
        assertEquals("budi@desa.example", home.textOf(R.id.tv_profile_email))
        // The business row arrives after the profile text, so it is awaited rather than read at
        // once.
        idleUntil { home.findViewById<TextView?>(R.id.tv_account_business_name)?.text == "Warung Sembako" }

        home.tap(R.id.mcv_account_business_container)
        idleUntil { home.findViewById<TextView?>(R.id.tv_biz_solution_request_number)?.text == "REQ-0004" }
        val paidWith = home.findViewById<View>(R.id.btn_biz_solution_request_action_select_payment_method)
        // For this request the payment method button shows channel and method name joined by a
        // space and is disabled, and the pay action is hidden.
        assertEquals("Transfer Bank BCA Virtual Account", (paidWith as TextView).text.toString())
        assertFalse(paidWith.isEnabled)
        assertFalse(home.findViewById<View>(R.id.btn_biz_request_action_payment).isShown)
        home.onBackPressed()
        idleUntil { home.destination() == R.id.profileFragment }

        // The logout check waits for the home destination and the welcome text, then checks the
        // database.
        home.tap(R.id.btn_profile_logout)
        idleUntil { home.destination() == R.id.homeFragment }
        idleUntil { home.textOf(R.id.tv_home_hello_message) == home.getString(R.string.message_welcome) }
        // After logout neither the account nor any cached request is left in the database.
        assertNull(database.accountDao().getAccountById())
        assertTrue(database.bizSolutionRequestDao().getBizSolutionRequests().isEmpty())
    }

    @Test
    fun theNewPasswordSignsIn() {
        val home = openProfile()
        home.tap(R.id.btn_profile_update_password)
        home.type(R.id.et_password_update_old, "rahasia123")
        home.type(R.id.et_password_update_new, "rahasiaBaru")
        home.tap(R.id.btn_password_update_save)

        idleUntil { home.snackbarText() == "Kata sandi berhasil diubah" }
        // A fresh login with the new password shows the server changed it, not only the screen.
        val login = load { AccountRepository(app).login(AccountServiceRequest.Login("budi@desa.example", "rahasiaBaru")) }
        assertEquals("Budi Santoso", login.data!!.accountName)
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        val home = openProfile()
        home.tap(R.id.btn_profile_update_password)
        // Saving with both fields empty sets both errors and sends nothing.
        home.tap(R.id.btn_password_update_save)
        assertEquals(home.getString(R.string.error_cannot_empty), home.findViewById<TextInputLayout>(R.id.til_password_update_old).error)
        assertEquals(home.getString(R.string.error_cannot_empty), home.findViewById<TextInputLayout>(R.id.til_password_update_new).error)

        home.type(R.id.et_password_update_old, "salah")
        home.type(R.id.et_password_update_new, "rahasiaBaru")
        home.tap(R.id.btn_password_update_save)
        // Waits for any snackbar, then checks that it carries the server's error text.
        idleUntil { home.snackbarText() != null }
        assertEquals("Kata sandi lama salah", home.snackbarText())
    }

    @Test
    fun theNewEmailIsStoredAndShownOnTheProfile() {
        val home = openProfile()
        home.tap(R.id.btn_profile_update_email)
        home.type(R.id.et_email_update_new, "budi.baru@desa.example")
        home.tap(R.id.btn_email_update_save)

        idleUntil { home.snackbarText() == "Email berhasil diubah" }
        // Both the local account row and the stub's account data hold the new address.
        assertEquals("budi.baru@desa.example", database.accountDao().getAccountById().accountEmail)
        assertEquals("budi.baru@desa.example", backend.state.getAsJsonArray("accounts")[0].asJsonObject["email"].asString)
        home.onBackPressed()
        idleUntil { home.destination() == R.id.profileFragment }
        // Back on the profile, the email label shows the new address.
        assertEquals("budi.baru@desa.example", home.textOf(R.id.tv_profile_email))
    }

    @Test
    fun anInvalidNewEmailIsRefusedBeforeAnyCall() {
        val home = openProfile()
        home.tap(R.id.btn_profile_update_email)
        home.type(R.id.et_email_update_new, "budi@desa")
        home.tap(R.id.btn_email_update_save)

        assertEquals(home.getString(R.string.error_email_invalid), home.findViewById<TextInputLayout>(R.id.til_email_update_new).error)
        // No call to the email update endpoint was made, because validation stopped the click
        // first.
        assertTrue(backend.calls.none { it.contains("email/update") })
    }

    @Test
    fun theHistoryListsTheRequestsAndARowOpensItsRequestCancelledOnesToo() {
        // The second request's status is changed before the history loads, so the list shows it as
        // cancelled.
        backend.state.getAsJsonArray("requests")[1].asJsonObject.addProperty("status", "Dibatalkan Pengguna")
        val home = openProfile()
        home.tap(R.id.btn_profile_history)
        idleUntil { home.findViewById<View?>(R.id.tv_biz_solution_request_history_number) != null }

        val list = home.findViewById<RecyclerView>(R.id.rv_biz_solution_request_history)
        assertEquals(listOf("#REQ-0001", "#REQ-0002", "#REQ-0003", "#REQ-0004"),
            list.rowTexts().map { row -> row.first { it.startsWith("#") } })
        // Reading the rows left the list scrolled further down, so row 1 is scrolled back in
        // before its text is tapped.
        list.scrollToPosition(1)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        home.tapText("#REQ-0002")
        idleUntil { home.findViewById<TextView?>(R.id.tv_biz_solution_request_number)?.text == "REQ-0002" }
        // The detail screen shows the status in upper case.
        assertEquals("DIBATALKAN PENGGUNA", home.textOf(R.id.tv_biz_solution_request_current_status))
    }
}
