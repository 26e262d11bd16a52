package id.co.dorratia.views

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.all
import id.co.dorratia.idleUntil
import id.co.dorratia.shownDialog
import id.co.dorratia.signIn
import id.co.dorratia.snackbarText
import id.co.dorratia.tap
import id.co.dorratia.tapNth
import id.co.dorratia.texts
import id.co.dorratia.views.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BizSolutionsTest : StubBackendTest() {

    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    /** Home, then the category at [categoryIndex], waiting for its solutions (or its empty view). */
    private fun openCategory(categoryIndex: Int): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { home.window.decorView.all(R.id.cl_biz_solution_category_container).size == 3 }
        home.tapNth(R.id.cl_biz_solution_category_container, categoryIndex)
        idleUntil {
            home.window.decorView.all(R.id.tv_biz_solution_brand_name).isNotEmpty() ||
                home.window.decorView.all(R.id.tv_biz_solutions_empty).isNotEmpty()
        }
        return home
    }

    private fun MainActivity.openPackagesOfFirstSolution() {
        tapNth(R.id.btn_biz_solution_package_list, 0)
        idleUntil { window.decorView.all(R.id.tv_biz_solution_package_name).size == 2 }
    }

    @Test
    fun aCategoryListsItsSolutionsAndATapOpensThePackages() {
        val home = openCategory(0)

        assertEquals(R.id.bizSolutionsFragment, home.destination())
        assertEquals("Kuliner", home.supportActionBar!!.title.toString())
        assertEquals(listOf("Kopi Desa", "Warung Sembako"),
            home.window.decorView.all(R.id.tv_biz_solution_brand_name).map { (it as TextView).text.toString() })

        home.openPackagesOfFirstSolution()
        assertEquals(R.id.bizSolutionPackagesFragment, home.destination())
        assertTrue(backend.calls.contains("GET /prod/v1/biz-solution/by-category-id/1"))
    }

    @Test
    fun packagesShowTheirPriceWithVatTheAppliedMarkerAndAskASignedOutUserToSignIn() {
        signIn()
        val home = openCategory(0)
        idleUntil { database.bizSolutionRequestDao().getBizSolutionRequests().isNotEmpty() }
        home.openPackagesOfFirstSolution()

        val list = home.findViewById<RecyclerView>(R.id.rv_biz_solution_packages_list)
        assertTrue(list.texts().containsAll(listOf("Rp 16.500.000", "Rp 33.000.000")))
        val applied = list.all(R.id.tv_biz_solution_package_applied)
        assertEquals(1, applied.size)
        assertEquals("Paket Dasar", ((applied[0].parent.parent as View).findViewById<TextView>(R.id.tv_biz_solution_package_name)).text)

        database.accountDao().deleteAll()
        home.tapNth(R.id.btn_biz_solution_package_apply, 0)
        val sheet = shownDialog()!!
        sheet.findViewById<View>(R.id.btn_need_login_warning_action_login).performClick()
        idleUntil { home.destination() == R.id.authFragment }
    }

    @Test
    fun anEmptyCategoryShowsItsMessageAndAServerErrorItsText() {
        val home = openCategory(2)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_biz_solutions_empty).visibility)

        backend.stop()
        home.onBackPressed()
        idleUntil { home.window.decorView.all(R.id.cl_biz_solution_category_container).size == 3 }
        home.tapNth(R.id.cl_biz_solution_category_container, 1)
        idleUntil { home.snackbarText() != null }
        assertEquals(home.getString(R.string.internal_server_error), home.snackbarText())
    }

    @Test
    fun theInfoSheetListsTheRequirementsAndTheItemsTheServerHasNow() {
        val home = openCategory(0)
        home.openPackagesOfFirstSolution()
        backend.state.getAsJsonArray("solutions")[0].asJsonObject.getAsJsonArray("packages")[0].asJsonObject
            .getAsJsonArray("package_items")[0].asJsonObject.addProperty("package_item_name", "Gerobak kopi baru")

        home.tapNth(R.id.btn_biz_solution_package_info, 0)
        idleUntil { shownDialog() != null }

        val sheet = shownDialog()!!.window!!.decorView
        assertEquals("- Memiliki lahan minimal 3x4 meter\n- Tersedia sumber listrik\n",
            sheet.findViewById<TextView>(R.id.tv_biz_solution_package_info_requirements).text.toString())
        assertEquals("> Gerobak kopi baru\n> Pelatihan barista\n",
            sheet.findViewById<TextView>(R.id.tv_biz_solution_package_info_package_items).text.toString())
    }
}
