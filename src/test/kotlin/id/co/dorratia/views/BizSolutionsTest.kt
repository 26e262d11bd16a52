/*
 * Covers browsing business solutions by category: home's category list, a category's solutions,
 * their packages, the package info sheet and the sign-in detour when applying while signed out.
 * openCategory waits for home's three categories, taps one by index and waits for either solution
 * cards or the empty view. openPackagesOfFirstSolution then opens the two packages of the first
 * solution, and destination reports where a tap led. Some tests edit the stub's state or stop the
 * stub mid-test, to show that later screens read the server again and show its errors.
 */
package id.co.dorratia.views

import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.all
import id.co.dorratia.idleUntil
import id.co.dorratia.rowTexts
import id.co.dorratia.shownDialog
import id.co.dorratia.snackbarText
import id.co.dorratia.tap
import id.co.dorratia.tapNth
import id.co.dorratia.texts
import id.co.dorratia.type
import id.co.dorratia.views.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BizSolutionsTest : StubBackendTest() {

    /**
     * Current destination id of the main nav host; !! fails the test if the graph has none.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    /** Home, then the category at [categoryIndex], waiting for its solutions (or its empty view). */
    private fun openCategory(categoryIndex: Int, controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MainActivity {
        val home = controller.get()
        // Home counts as ready once exactly three category cells are laid out.
        idleUntil { home.window.decorView.all(R.id.cl_biz_solution_category_container).size == 3 }
        home.tapNth(R.id.cl_biz_solution_category_container, categoryIndex)
        // Either outcome ends the wait, so the same helper serves the empty category at index 2.
        idleUntil {
            home.window.decorView.all(R.id.tv_biz_solution_brand_name).isNotEmpty() ||
                home.window.decorView.all(R.id.tv_biz_solutions_empty).isNotEmpty()
        }
        return home
    }

    private fun MainActivity.openPackagesOfFirstSolution(): RecyclerView {
        // Waits until the adapter holds both packages and a package name is on screen, since the
        // item count alone does not mean any row is bound.
        tapNth(R.id.btn_biz_solution_package_list, 0)
        val list = findViewById<RecyclerView>(R.id.rv_biz_solution_packages_list)
        idleUntil { list.adapter?.itemCount == 2 && window.decorView.all(R.id.tv_biz_solution_package_name).isNotEmpty() }
        return list
    }

    @Test
    fun aCategoryListsItsSolutionsAndATapOpensThePackages() {
        val home = openCategory(0)

        assertEquals(R.id.bizSolutionsFragment, home.destination())
        assertEquals("Kuliner", home.supportActionBar!!.title.toString())
        assertEquals(listOf("Kopi Desa", "Warung Sembako"),
            home.texts(R.id.tv_biz_solution_brand_name))

        home.openPackagesOfFirstSolution()
        assertEquals(R.id.bizSolutionPackagesFragment, home.destination())
        // Category index 0 is loaded from the stub as category id 1.
        assertTrue(backend.calls.contains("GET /prod/v1/biz-solution/by-category-id/1"))

        home.onBackPressed()
        idleUntil { home.window.decorView.all(R.id.tv_biz_solution_company_excellence).isNotEmpty() }
        assertEquals("Bahan baku dari petani lokal", home.texts(R.id.tv_biz_solution_company_excellence)[0])
    }

    @Test
    fun packagesShowTheirPriceWithVatAndAfterSigningInFromThemTheAppliedMarker() {
        val home = openCategory(0)
        val list = home.openPackagesOfFirstSolution()
        // rowTexts flattens every row's texts, so the prices are checked regardless of row order.
        assertTrue(list.rowTexts().flatten().containsAll(listOf("Rp 16.500.000", "Rp 33.000.000")))
        // While signed out, no package carries the applied marker.
        assertTrue(list.all(R.id.tv_biz_solution_package_applied).isEmpty())

        list.scrollToPosition(0)
        // Waits for row 0's holder, so the apply button tapped next exists.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        home.tapNth(R.id.btn_biz_solution_package_apply, 0)
        // Applying while signed out shows the need-login sheet, whose action leads to the auth
        // screen.
        shownDialog()!!.findViewById<View>(R.id.btn_need_login_warning_action_login).performClick()
        idleUntil { home.destination() == R.id.authFragment }
        home.type(R.id.et_auth_email, "budi@desa.example")
        home.type(R.id.et_auth_password, "rahasia123")
        home.tap(R.id.btn_auth_login)

        // After login the app returns to the packages screen. parent.parent climbs from the
        // applied marker to its row to read the package name.
        idleUntil { home.destination() == R.id.bizSolutionPackagesFragment }
        idleUntil { home.window.decorView.all(R.id.tv_biz_solution_package_applied).isNotEmpty() }
        val applied = home.window.decorView.all(R.id.tv_biz_solution_package_applied)[0]
        assertEquals("Paket Dasar", ((applied.parent.parent as View).findViewById<TextView>(R.id.tv_biz_solution_package_name)).text)
    }

    @Test
    fun anEmptyCategoryShowsItsMessageAndAServerErrorItsText() {
        // Index 2 is the category with no solutions.
        val home = openCategory(2)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tv_biz_solutions_empty).visibility)

        // With the stub stopped, the next category load fails and shows the internal server error
        // snackbar.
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
        // Renames the first package item at the stub after the packages are shown, so the sheet
        // shows the new name only if it fetches the items again when opened.
        backend.state.getAsJsonArray("solutions")[0].asJsonObject.getAsJsonArray("packages")[0].asJsonObject
            .getAsJsonArray("package_items")[0].asJsonObject.addProperty("package_item_name", "Gerobak kopi baru")

        home.tapNth(R.id.btn_biz_solution_package_info, 0)
        idleUntil { shownDialog() != null }

        val sheet = shownDialog()!!.window!!.decorView
        // Each requirement is prefixed by a dash and each item by an angle bracket, one per line,
        // each ending in a newline.
        assertEquals("- Memiliki lahan minimal 3x4 meter\n- Tersedia sumber listrik\n",
            sheet.findViewById<TextView>(R.id.tv_biz_solution_package_info_requirements).text.toString())
        assertEquals("> Gerobak kopi baru\n> Pelatihan barista\n",
            sheet.findViewById<TextView>(R.id.tv_biz_solution_package_info_package_items).text.toString())
    }

    @Test
    fun rebuiltForAConfigurationChangeTheInfoSheetKeepsItsPackageAndASheetWithAnActionClosesUntilTappedAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openCategory(0, controller).openPackagesOfFirstSolution()
        controller.get().tapNth(R.id.btn_biz_solution_package_info, 0)
        idleUntil { shownDialog() != null }

        // After recreation the info sheet is shown again for the same package.
        controller.recreate()
        idleUntil { shownDialog() != null }
        assertEquals("Paket Dasar", shownDialog()!!.findViewById<TextView>(R.id.tv_biz_solution_package_info_package_name).text)

        shownDialog()!!.dismiss()
        controller.get().tapNth(R.id.btn_biz_solution_package_apply, 0)
        assertNotNull(shownDialog()!!.findViewById<View>(R.id.btn_need_login_warning_action_login))
        // The need-login sheet does not come back after recreation; it is shown again only when
        // apply is tapped on the rebuilt activity.
        controller.recreate()
        idleUntil { true }
        assertNull(shownDialog())
        // recreate makes a new activity instance, so it is fetched again from the controller.
        val home = controller.get()
        idleUntil { home.window.decorView.all(R.id.btn_biz_solution_package_apply).isNotEmpty() }
        home.tapNth(R.id.btn_biz_solution_package_apply, 0)
        shownDialog()!!.findViewById<View>(R.id.btn_need_login_warning_action_login).performClick()
        idleUntil { home.destination() == R.id.authFragment }
    }
}
