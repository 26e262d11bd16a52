/*
 * Drives the request-detail and payment screens of MainActivity under Robolectric against the
 * backend that StubBackendTest provides. It checks both what the screens show and what ends up in
 * the backend's JSON state and the local database. Each test starts from openDetail, which signs
 * in and opens one request from the home list. pay and pickPaymentMethod then chain further steps
 * on that same activity. Every asynchronous step is followed by idleUntil on a visible result, so
 * assertions run only once the screen has caught up.
 */
package id.co.dorratia.views

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.idleUntil
import id.co.dorratia.shownDialog
import id.co.dorratia.signIn
import id.co.dorratia.snackbarText
import id.co.dorratia.tap
import id.co.dorratia.tapText
import id.co.dorratia.textOf
import id.co.dorratia.views.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RequestDetailTest : StubBackendTest() {

    /**
     * Id of the destination now shown in main_nav_host; the !! throws if the graph has no current
     * destination.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    /**
     * Reads a request straight from the backend's live state, so assertions see what the server
     * stored rather than what the app shows; first throws when no request has that number.
     */
    private fun stubRequest(number: String) =
        backend.state.getAsJsonArray("requests").map { it.asJsonObject }.first { it["request_number"].asString == number }

    /** Signed in, home lists the account's requests; the row of [number] opens its detail. */
    private fun openDetail(number: String): MainActivity {
        // Signing in before the activity is built lets home load the account's requests on its
        // first pass.
        signIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { home.findViewById<View>(R.id.cv_home_biz_solution_request_container).isShown }
        // Home rows label a request with a leading '#', while the detail view awaited below shows
        // the bare number.
        home.tapText("#$number")
        idleUntil { home.findViewById<TextView?>(R.id.tv_biz_solution_request_number)?.text == number }
        return home
    }

    private fun MainActivity.pickPaymentMethod(name: String) {
        tap(R.id.btn_biz_solution_request_action_select_payment_method)
        // Waits for a dialog holding a payment method name, meaning the picker has opened and
        // bound at least one row of its list.
        idleUntil { shownDialog()?.window?.decorView?.let { sheet -> sheet.findViewById<View>(R.id.tv_payment_method_name) != null } == true }
        // Only rows the RecyclerView has laid out count as children, so the method named must be
        // among the visible rows; first throws if none matches.
        val sheet = shownDialog()!!
        (sheet.findViewById<View>(R.id.rv_payment_method_list) as androidx.recyclerview.widget.RecyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_payment_method_name).text == name }.performClick()
        }
        sheet.findViewById<View>(R.id.btn_payment_method_picker_action_submit).performClick()
        // Returns only once no dialog is showing, so callers act on the detail screen itself.
        idleUntil { shownDialog() == null }
    }

    /** Home → REQ-0001 → Mandiri → pay: the payment screen of REQ-0001. */
    private fun pay(): MainActivity {
        val home = openDetail("REQ-0001")
        home.pickPaymentMethod("Mandiri Virtual Account")
        home.tap(R.id.btn_biz_request_action_payment)
        idleUntil { home.destination() == R.id.bizSolutionRequestPaymentFragment }
        // The payment fragment fills its number later than it appears, so the helper also waits
        // for that text.
        idleUntil { home.findViewById<TextView>(R.id.tv_payment_number).text.isNotEmpty() }
        return home
    }

    @Test
    fun pickingAPaymentMethodAddsItsFeeAndPayingOpensThePayment() {
        val home = openDetail("REQ-0001")
        // Before a method is chosen the total has no fee; choosing Mandiri adds 4.500, so
        // 16.500.000 + 4.500 = 16.504.500, with dots as thousand separators.
        assertEquals("Rp 16.500.000", home.textOf(R.id.tv_biz_solution_request_total_all))

        home.pickPaymentMethod("Mandiri Virtual Account")
        assertEquals("Rp 4.500", home.textOf(R.id.tv_biz_solution_request_service_cost))
        assertEquals("Rp 16.504.500", home.textOf(R.id.tv_biz_solution_request_total_all))

        home.tap(R.id.btn_biz_request_action_payment)
        idleUntil { home.destination() == R.id.bizSolutionRequestPaymentFragment }
        // Read from the backend, this proves the pay tap reached the server and not only the
        // navigation.
        assertEquals("Menunggu Pembayaran", stubRequest("REQ-0001")["status"].asString)
    }

    @Test
    fun thePaymentShowsTheAmountAsRupiahAndTappingTheNumberCopiesIt() {
        val home = pay()
        // The payment number is taken from the backend's transaction_info rather than written out,
        // so the test does not depend on how the server derives it.
        val number = stubRequest("REQ-0001").getAsJsonObject("transaction_info")["payment_number"].asString

        assertEquals("Rp 16.504.500", home.textOf(R.id.tv_payment_amount))
        assertEquals(number, home.textOf(R.id.tv_payment_number))
        home.tap(R.id.tv_payment_number)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(number, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun uploadingAProofMarksThePaymentConfirmedAndShowsTheProof() {
        val home = pay()
        home.tap(R.id.btn_payment_confirmation_statement)
        idleUntil { home.destination() == R.id.bizSolutionRequestPaymentConfirmationFragment }
        home.tap(R.id.btn_payment_confirmation_choose_file)
        shownDialog()!!.findViewById<View>(R.id.btn_file_chooser_option_docs).performClick()
        // Robolectric records the started intent instead of launching anything; receiveResult
        // below answers that same request with a file URI, as a picker app would.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val proof = File(app.cacheDir, "bukti.pdf").apply { writeText("%PDF-1.4 bukti") }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(proof)))
        home.tap(R.id.btn_payment_confirmation_upload)

        idleUntil { home.destination() == R.id.bizSolutionRequestPaymentFragment }
        idleUntil { home.textOf(R.id.tv_payment_status) == "KONFIRMASI PEMBAYARAN" }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_payment_action_see_uploaded_proof_doc).visibility)
        assertEquals("Konfirmasi Pembayaran", database.bizSolutionRequestDao().getBizSolutionRequestByReqNumber("REQ-0001").bizSolutionRequestStatusName)
        // The stored proof link starts with a server-made prefix, so only its file name is
        // checked.
        assertTrue(stubRequest("REQ-0001").getAsJsonObject("transaction_info")["payment_proof"].asString.endsWith("/bukti.pdf"))
    }

    @Test
    fun eachStatusShowsItsOwnActions() {
        val home = openDetail("REQ-0002")
        val dao = database.bizSolutionRequestDao()
        // Rewrites REQ-0002's stored row with another status and waits until the header shows it
        // upper-cased, so the visibilities read next belong to that status.
        fun shows(status: String, vararg ids: Int): List<Int> {
            dao.insert(dao.getBizSolutionRequestByReqNumber("REQ-0002").copy(bizSolutionRequestStatusName = status))
            idleUntil { home.textOf(R.id.tv_biz_solution_request_current_status) == status.uppercase() }
            return ids.map { home.findViewById<View>(it).visibility }
        }
        val actions = intArrayOf(R.id.btn_biz_request_action_cancel, R.id.btn_biz_request_re_apply,
            R.id.btn_biz_solution_request_action_select_payment_method, R.id.btn_biz_request_action_payment)
        // INVISIBLE keeps a button's space and GONE removes it, so the two are told apart; under
        // Konfirmasi Pembayaran, for example, cancel is hidden yet still takes room.
        val (visible, invisible, gone) = Triple(View.VISIBLE, View.INVISIBLE, View.GONE)

        assertEquals(listOf(visible, gone, gone, gone), shows("Diajukan", *actions))
        assertEquals(listOf(visible, gone, visible, gone), shows("Pilih Metode Pembayaran", *actions))
        assertEquals(listOf(visible, gone, visible, visible), shows("Menunggu Pembayaran", *actions))
        assertEquals(listOf(invisible, gone, visible, visible), shows("Konfirmasi Pembayaran", *actions))
        assertEquals(listOf(visible, visible, gone, gone), shows("Ditangguhkan", *actions))
        assertEquals(listOf(invisible, gone, gone, gone), shows("Dibatalkan Pengguna", *actions))
    }

    @Test
    fun cancelAsksFirstThenMarksTheRequestCancelled() {
        val home = openDetail("REQ-0002")
        home.tap(R.id.btn_biz_request_action_cancel)
        assertEquals("Anda yakin ingin membatalkan?", shownDialog()!!.findViewById<TextView>(R.id.tv_confirmation_title).text)
        // The tap only opened the confirmation; the backend still holding Diajukan shows nothing
        // was sent before the user confirms.
        assertEquals("Diajukan", stubRequest("REQ-0002")["status"].asString)

        shownDialog()!!.findViewById<View>(R.id.btn_confirmation_action_positive).performClick()
        idleUntil { home.textOf(R.id.tv_biz_solution_request_current_status) == "DIBATALKAN PENGGUNA" }
        assertEquals("Dibatalkan Pengguna", stubRequest("REQ-0002")["status"].asString)
        idleUntil { shownDialog()?.findViewById<TextView>(R.id.tv_info_title)?.text == "Berhasil membatalkan pengajuan bisnis!" }
    }

    @Test
    fun aPaymentMethodListThatCannotBeLoadedClosesThePicker() {
        val home = openDetail("REQ-0001")
        backend.stop()

        home.tap(R.id.btn_biz_solution_request_action_select_payment_method)
        // getShownDialogs keeps every dialog shown so far, so this waits until the picker has
        // appeared at least once and no dialog is showing now.
        idleUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.rv_payment_method_list) != null } && shownDialog() == null }
        assertEquals(R.id.bizSolutionDetailFragment, home.destination())
    }

    @Test
    fun aServerErrorShowsItsMessage() {
        val home = openDetail("REQ-0001")
        home.pickPaymentMethod("Mandiri Virtual Account")
        // Removing the second payment method after the picker listed it makes the pay call name a
        // method the server lacks, as long as that entry is the one picked above.
        backend.state.getAsJsonArray("payment_methods").remove(1)

        home.tap(R.id.btn_biz_request_action_payment)
        idleUntil { home.snackbarText() != null }
        assertEquals("Metode pembayaran tidak ditemukan", home.snackbarText())
        assertEquals(R.id.bizSolutionDetailFragment, home.destination())
    }
}
