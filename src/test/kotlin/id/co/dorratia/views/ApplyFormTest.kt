/*
 * Drives the business-package application form end to end under Robolectric against a stub
 * backend. Each test checks what the screen shows and, where it submits, the JSON the stub stores.
 * openForm signs in, grants location and storage, plants a last known GPS fix and navigates
 * straight to the form for the second package of solution 1. pickLocation, pickDocument and
 * addSigner then fill parts of the form. Every activity the form starts for a result goes through
 * answer, which builds it from the recorded intent, lets the test act on it and feeds its result
 * code and data back to the form.
 */
package id.co.dorratia.views

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.all
import id.co.dorratia.idleUntil
import id.co.dorratia.shownDialog
import id.co.dorratia.signIn
import id.co.dorratia.tap
import id.co.dorratia.tapText
import id.co.dorratia.textOf
import id.co.dorratia.type
import id.co.dorratia.views.common.location.LocationPickerActivity
import id.co.dorratia.views.common.webview.WebViewActivity
import id.co.dorratia.views.main.MainActivity
import id.co.dorratia.views.main.apply_biz_package.ApplyBizPackageFormFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplyFormTest : StubBackendTest() {

    /**
     * Finds the request whose request_number equals [number] in the stub's stored requests array;
     * first throws NoSuchElementException when none matches, which fails the test.
     */
    private fun stubRequest(number: String) =
        backend.state.getAsJsonArray("requests").map { it.asJsonObject }.first { it["request_number"].asString == number }

    /**
     * Writes [size] bytes, each the '%' character code, to a cache file. The default is 100 bytes;
     * the oversize case passes 3 * 1024 * 1024 = 3,145,728 bytes. The extension in [name] is what
     * the form sees.
     */
    private fun pdf(name: String, size: Int = 100) = File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { '%'.code.toByte() }) }

    /** Signed in, with location and storage allowed; the form opened for seed package 2 of solution 1. */
    private fun openForm(): MainActivity {
        signIn()
        // Permissions are granted on the application shadow before MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Planting the GPS fix makes later reads return these coordinates; the first test expects
        // -7.1378 as biz_latitude in the submitted data.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -7.1378; longitude = 110.3825 })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loads the category 1 solutions through the repository so the navigation arguments are
        // built from the same objects the app reads; !! and first fail the test if the load has no
        // data or no solution with id 1.
        val solution = id.co.dorratia.load { id.co.dorratia.data.repository.BizSolutionRepository(app).getBizSolutionsWithPackagesByCategoryIdAsync(1) }
            .data!!.first { it.bizSolution.bizSolutionId == 1 }
        // Navigates directly to the form instead of tapping through the lists; index 1 of
        // bizSolutionPackages is the second package.
        Navigation.findNavController(home, R.id.main_nav_host).navigate(R.id.applyBizPackageFormFragment,
            ApplyBizPackageFormFragmentArgs(solution.bizSolution, solution.bizSolutionPackages[1], null).toBundle())
        // The nullable findViewById covers the time before the fragment's view exists; the form
        // counts as ready once that view shows the second package's name.
        idleUntil { home.findViewById<TextView?>(R.id.tv_biz_apply_form_business_package_name)?.text == "Paket Lengkap" }
        return home
    }

    /** Runs the activity the form started for a result, lets [act] use it, and hands its result back. */
    private fun <T : Activity> MainActivity.answer(type: Class<T>, act: (T) -> Unit) {
        // Takes the latest startActivityForResult the form made and checks it targets [type], so a
        // wrong screen fails here rather than later.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // Building from that exact intent gives the started activity the extras the form put in.
        val controller = Robolectric.buildActivity(type, started.intent).setup()
        act(controller.get())
        // The started activity has set its result code and data once it is finishing.
        idleUntil { controller.get().isFinishing }
        // Hands the result back under the original intent, so the form's result handling can match
        // it to its request.
        shadowOf(this).receiveResult(started.intent, shadowOf(controller.get()).resultCode, shadowOf(controller.get()).resultIntent)
        // Lets the form process the result before the caller continues.
        idleUntil { true }
    }

    /**
     * Opens the picker from the location preview, waits until its map view text starts with Peta,
     * then confirms, so the picker returns coordinates to the form.
     */
    private fun MainActivity.pickLocation() {
        tap(R.id.contraint_apply_biz_location_preview)
        answer(LocationPickerActivity::class.java) { picker ->
            idleUntil { picker.textOf(R.id.map_view).startsWith("Peta") }
            picker.tap(R.id.btn_select_location)
        }
    }

    /** Taps a document field and chooses [file] in the file picker replacement. */
    private fun MainActivity.pickDocument(field: Int, file: File) {
        tap(field)
        // The file picker screen launches its own ACTION_GET_CONTENT request. The test answers
        // that inner request with RESULT_OK and a file Uri, then answer carries the picker's own
        // result back to the form.
        answer(droidninja.filepicker.FilePickerActivity::class.java) { picker ->
            val pick = shadowOf(picker).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    /**
     * Opens the add-signer sheet, fills its three fields and presses add.
     * aSignerWithAnInvalidEmailIsNotAdded then reads the sheet that is still shown.
     */
    private fun MainActivity.addSigner(name: String, email: String, position: String) {
        tap(R.id.btn_apply_biz_form_add_signer)
        val sheet = shownDialog()!!
        sheet.findViewById<TextView>(R.id.et_add_signer_name).text = name
        sheet.findViewById<TextView>(R.id.et_add_signer_email).text = email
        sheet.findViewById<TextView>(R.id.et_add_signer_position).text = position
        sheet.findViewById<View>(R.id.btn_add_signer).performClick()
        idleUntil { true }
    }

    @Test
    fun applyingSendsTheFormAndItsDocumentAndShowsTheSuccessSheet() {
        val form = openForm()
        form.pickLocation()
        form.type(R.id.et_apply_biz_form_address, "Jl. Raya Lerep No. 7")
        form.addSigner("Siti Aminah", "siti@desa.example", "Kepala Desa")
        // single() fails unless exactly one requirement row exists; ticking it is what later
        // arrives as status "1".
        form.window.decorView.all(R.id.item_apply_biz_form_requirement_check).single().performClick()
        form.pickDocument(R.id.et_apply_biz_form_bumdes_file, pdf("perdes.pdf"))
        // The field shows the chosen file's name, not its path.
        assertEquals("perdes.pdf", form.textOf(R.id.et_apply_biz_form_bumdes_file))
        form.tap(R.id.cb_biz_apply_form_agree_statement)
        form.tap(R.id.btn_apply_biz_form_submit)

        // Success is detected by the info dialog's title; only after that is the stub's state
        // read.
        idleUntil { shownDialog()?.findViewById<TextView>(R.id.tv_info_title)?.text == "Sukses!" }
        // The re-apply test shows four seeded requests, so the new request is numbered REQ-0005.
        val request = stubRequest("REQ-0005")
        val data = request.getAsJsonObject("apply_data")
        assertEquals("Jl. Raya Lerep No. 7", data["alamat"].asString)
        assertEquals("-7.1378", data["biz_latitude"].asString)
        assertEquals("siti@desa.example", data.getAsJsonArray("penandatangan")[0].asJsonObject["email_target_pks"].asString)
        assertEquals("1", data.getAsJsonArray("outlet_requirement_ability")[0].asJsonObject["status"].asString)
        // Only the file-name suffix is checked; the test does not fix the path prefix.
        assertTrue(data["badan_usaha_file"].asString.endsWith("/perdes.pdf"))
    }

    @Test
    fun aSuspendedRequestReopensFilledAndSubmitsAsAReApply() {
        signIn()
        // Only storage is granted here; this path picks a document but sets no location.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for home's request section before tapping a request by its visible number.
        idleUntil { home.findViewById<View>(R.id.cv_home_biz_solution_request_container).isShown }
        home.tapText("#REQ-0003")
        idleUntil { home.findViewById<View?>(R.id.btn_biz_request_re_apply)?.isShown == true }
        // Re-apply opens the form prefilled from REQ-0003 with the submit button relabelled, as
        // the next three assertions check.
        home.tap(R.id.btn_biz_request_re_apply)

        assertEquals("Jl. Raya Lerep No. 5", home.textOf(R.id.et_apply_biz_form_address))
        assertEquals("Siti Aminah", home.textOf(R.id.tv_item_signer_view_name))
        assertEquals(home.getString(R.string.btn_re_apply), home.textOf(R.id.btn_apply_biz_form_submit))
        home.pickDocument(R.id.et_apply_biz_form_bumdes_file, pdf("perdes.pdf"))
        home.tap(R.id.cb_biz_apply_form_agree_statement)
        home.tap(R.id.btn_apply_biz_form_submit)

        idleUntil { shownDialog()?.findViewById<TextView>(R.id.tv_info_title)?.text == "Sukses!" }
        // The re-apply goes to its own endpoint, and the stub updates REQ-0003 in place. Its
        // status changes while the request count stays at four, so no new request was created.
        assertTrue("POST /prod/v1/biz-solution/request/reapply" in backend.calls)
        assertEquals("Diajukan", stubRequest("REQ-0003")["status"].asString)
        assertEquals(4, backend.state.getAsJsonArray("requests").size())
    }

    @Test
    fun theLocationPickerReturnsTheGivenCoordinates() {
        // The picker's starting point comes from the latitude and longitude Double extras.
        val intent = Intent(app, LocationPickerActivity::class.java).putExtras(Bundle().apply {
            putDouble("latitude", -6.2)
            putDouble("longitude", 106.8)
        })
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        // The map view's text echoes the coordinates as "Peta: lat, lng".
        idleUntil { picker.textOf(R.id.map_view) == "Peta: -6.2, 106.8" }
        picker.tap(R.id.btn_select_location)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The result is a JSON string under json_location, holding both coordinates as strings,
        // not numbers.
        assertEquals("""{"latitude":"-6.2","longitude":"106.8"}""", shadowOf(picker).resultIntent.getStringExtra("json_location"))
    }

    @Test
    fun theWebPageScreenLoadsTheLinkUnderItsTitle() {
        // Title and link come from extras; the link points at the stub backend.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("title", "Cara pembayaran").putExtra("link", "${backend.url}/guideline/BCA_VA")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("${backend.url}/guideline/BCA_VA", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Cara pembayaran", page.findViewById<MaterialToolbar>(R.id.toolbar_web).title.toString())
    }

    @Test
    fun submitNamesWhatIsMissingInOrder() {
        val form = openForm()
        // Ticked first so that the agreement is not what the following submits report.
        form.tap(R.id.cb_biz_apply_form_agree_statement)
        // Taps submit and returns the latest toast. If this submit showed none, the result is an
        // earlier toast's text.
        fun submitSays(): String? {
            form.tap(R.id.btn_apply_biz_form_submit)
            return ShadowToast.getTextOfLatestToast()
        }

        assertEquals("Pin lokasi calon tempat usaha !", submitSays())
        form.pickLocation()
        // The address gap shows as an error on its input layout, not as a toast, so the return
        // value is ignored.
        submitSays()
        assertEquals(form.getString(R.string.error_cannot_empty), form.findViewById<TextInputLayout>(R.id.til_apply_biz_form_address).error)
        form.type(R.id.et_apply_biz_form_address, "Jl. Raya Lerep No. 7")
        assertEquals("Data penandatangan tidak boleh kosong !", submitSays())
        form.addSigner("Siti Aminah", "siti@desa.example", "Kepala Desa")
        assertEquals(form.getString(R.string.choose_perdes_doc), submitSays())
        // None of the incomplete submits reached the create endpoint.
        assertTrue("POST /prod/v1/biz-solution/request" !in backend.calls)
    }

    @Test
    fun theFormRefusesADocumentThatIsNoPdfOrTooLarge() {
        val form = openForm()
        // A .txt file is refused with the not-PDF toast.
        form.pickDocument(R.id.et_apply_biz_form_bumdes_file, File(app.cacheDir, "perdes.txt").apply { writeText("x") })
        assertEquals(form.getString(R.string.error_file_not_pdf), ShadowToast.getTextOfLatestToast())
        // A 3,145,728-byte PDF is refused as too large.
        form.pickDocument(R.id.et_apply_biz_form_bumdes_file, pdf("besar.pdf", 3 * 1024 * 1024))
        assertEquals(form.getString(R.string.error_file_too_large), ShadowToast.getTextOfLatestToast())
        // After both refusals the document field is still empty.
        assertEquals("", form.textOf(R.id.et_apply_biz_form_bumdes_file))
    }

    @Test
    fun aSignerWithAnInvalidEmailIsNotAdded() {
        val form = openForm()
        // The email has no domain suffix after the @.
        form.addSigner("Siti Aminah", "siti@desa", "Kepala Desa")

        val sheet = shownDialog()!!
        assertEquals(form.getString(R.string.error_email_invalid), sheet.findViewById<TextInputLayout>(R.id.til_add_signer_email).error)
        // The empty-signers placeholder stays visible, so no signer was added.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_apply_biz_form_signers_empty).visibility)
    }
}
