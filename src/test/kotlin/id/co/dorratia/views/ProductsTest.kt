/*
 * Exercises product management against the stub backend: home's product list, the full list with
 * its inactive toggle, product detail with its active toggle, and the upload form. home signs in
 * and waits for product names. addPhoto answers the photo picker with a freshly drawn PNG, and
 * native graphics mode is on so Bitmap.compress writes real image data. Assertions read the stub's
 * products array through stubProduct and, after deactivation, the local product table too.
 */
package id.co.dorratia.views

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.all
import id.co.dorratia.idleUntil
import id.co.dorratia.rowTexts
import id.co.dorratia.shownDialog
import id.co.dorratia.signIn
import id.co.dorratia.snackbarText
import id.co.dorratia.tap
import id.co.dorratia.tapText
import id.co.dorratia.textOf
import id.co.dorratia.texts
import id.co.dorratia.type
import id.co.dorratia.views.main.MainActivity
import id.co.dorratia.views.main.product_upload.ProductUploadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsTest : StubBackendTest() {

    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.main_nav_host).currentDestination!!.id

    /**
     * First stub product with exactly that name; fails the test when none matches.
     */
    private fun stubProduct(name: String) =
        backend.state.getAsJsonArray("products").map { it.asJsonObject }.first { it["name"].asString == name }

    private fun home(): MainActivity {
        signIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home counts as ready once at least one product name is shown.
        idleUntil { home.texts(R.id.tv_product_name).isNotEmpty() }
        return home
    }

    /** Home's add button, then the photo picker answered with a picture of [color]. */
    private fun MainActivity.addPhoto(color: Int) {
        tap(R.id.btn_add_product_photo)
        // The request is captured first so the photo can be delivered under the same intent.
        val request = shadowOf(this).nextStartedActivityForResult
        // nanoTime keeps each file name distinct, so repeated calls in one test do not overwrite
        // earlier photos.
        val photo = File(app.cacheDir, "foto${System.nanoTime()}.png")
        // A 120 by 80 bitmap filled with [color], compressed as PNG; PNG is lossless, so the
        // quality value of 100 has no effect.
        photo.outputStream().use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { true }
    }

    @Test
    fun uploadingAProductSendsItsUnitDigitsAndPhotoThenResetsTheForm() {
        val home = home()
        home.tap(R.id.btn_home_products_add_product)
        idleUntil { home.destination() == R.id.uploadProductFragment }
        // Reaches the upload fragment inside the nav host to read its unit list, which loads
        // asynchronously.
        val form = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as ProductUploadFragment
        idleUntil { form.arrayUnit.size == 3 }
        home.tap(R.id.et_upload_product_unit)
        val units = shownDialog() as androidx.appcompat.app.AlertDialog
        idleUntil { units.listView.adapter.count == 3 }
        // Position 1 is the second unit, which the stub then stores as product_unit_id 2.
        units.listView.performItemClick(null, 1, 1)
        home.type(R.id.et_upload_product_name, "Kopi Arabika")
        home.type(R.id.et_upload_product_price, "95000")
        // Typing 95000 shows 95.000 with a dot as thousands separator, while the stored price is
        // the plain digits 95000.
        assertEquals("95.000", home.textOf(R.id.et_upload_product_price))
        home.addPhoto(Color.RED)
        home.tap(R.id.btn_upload_product_save)

        // This wait is given 30_000, a longer limit than the other waits, for the upload that
        // carries a photo.
        idleUntil(30_000) { shownDialog()?.findViewById<TextView>(R.id.tv_info_title)?.text == "Sukses!" }
        val product = stubProduct("Kopi Arabika")
        assertEquals(2, product["product_unit_id"].asInt)
        assertEquals("95000", product["price"].asString)
        assertEquals(1, product.getAsJsonArray("images").size())
        // Closing the success dialog resets the form, so name and unit are empty again.
        shownDialog()!!.findViewById<View>(R.id.btn_info_action_close).performClick()
        idleUntil { home.textOf(R.id.et_upload_product_name).isEmpty() }
        assertEquals("", home.textOf(R.id.et_upload_product_unit))
    }

    @Test
    fun allProductsListEveryProductWithTheInactiveOnesApartBehindTheToggle() {
        val products = backend.state.getAsJsonArray("products")
        // Adds two copies of Kopi Robusta with ids 5 and 6 and new names, giving five listed
        // products plus the one inactive product.
        listOf("Teh Hijau", "Sambal Bawang").forEachIndexed { i, name ->
            products.add(stubProduct("Kopi Robusta").deepCopy().apply { addProperty("id", 5 + i); addProperty("name", name) })
        }
        val home = home()
        home.tap(R.id.btn_home_products_see_all)
        idleUntil { home.texts(R.id.tv_product_name).size == 5 }

        // The stub's products keep their order, with the two added ones last.
        assertEquals(listOf("Kopi Robusta", "Gula Aren", "Keripik Singkong", "Teh Hijau", "Sambal Bawang"), home.texts(R.id.tv_product_name))
        // Each tap flips the toggle: first the inactive product appears after the active ones,
        // then it is hidden again.
        home.tap(R.id.tv_product_list_all_toggle_inactive)
        assertEquals("Madu Hutan", home.texts(R.id.tv_product_name).last())
        home.tap(R.id.tv_product_list_all_toggle_inactive)
        assertEquals(5, home.texts(R.id.tv_product_name).size)

        // The toggle is not kept across a visit to detail and back: after returning only five
        // show, and one more tap brings the sixth.
        home.tap(R.id.tv_product_list_all_toggle_inactive)
        home.tapText("Madu Hutan")
        idleUntil { home.destination() == R.id.detailProductFragment }
        home.onBackPressed()
        idleUntil { home.texts(R.id.tv_product_name).size == 5 }
        home.tap(R.id.tv_product_list_all_toggle_inactive)
        assertEquals(6, home.texts(R.id.tv_product_name).size)
    }

    @Test
    fun deactivatingAProductShowsItInactiveHereAndOnTheServer() {
        val home = home()
        home.tap(R.id.btn_home_products_see_all)
        idleUntil { home.texts(R.id.tv_product_name).size == 3 }
        home.tapText("Gula Aren")
        idleUntil { home.destination() == R.id.detailProductFragment }
        // Price with a dot separator and the unit after a slash.
        assertEquals("Rp 25.000 /kg", home.textOf(R.id.tv_product_detail_price))
        assertEquals(home.getString(R.string.label_product_active), home.textOf(R.id.tv_product_detail_status))

        // Toggling updates both the stub and the local database for product id 2, and both are
        // checked below.
        home.tap(R.id.btn_product_detail_toggle_active)
        idleUntil { home.textOf(R.id.tv_product_detail_status) == home.getString(R.string.label_product_inactive) }
        assertFalse(stubProduct("Gula Aren")["is_active"].asBoolean)
        assertFalse(database.productDao().getProductById(2).isProductActive)
    }

    @Test
    fun anEmptyNameOrPriceIsRefusedBeforeAnyCallAndAFourthPhotoCannotBeAdded() {
        val home = home()
        home.tap(R.id.btn_home_products_add_product)
        idleUntil { home.destination() == R.id.uploadProductFragment }
        home.tap(R.id.btn_upload_product_save)
        // Saving an empty form marks unit, name and price all at once, and no create call is made.
        listOf(R.id.til_upload_product_unit, R.id.til_upload_product_name, R.id.til_upload_product_price).forEach {
            assertEquals(home.getString(R.string.error_cannot_empty), home.findViewById<TextInputLayout>(it).error)
        }
        assertTrue(backend.calls.none { it.contains("product/create") })

        // Three photos reach the limit, after which the add button is disabled.
        repeat(3) { home.addPhoto(Color.BLUE) }
        assertEquals(3, home.window.decorView.all(R.id.sdv_photo_product_item).size)
        assertFalse(home.findViewById<View>(R.id.btn_add_product_photo).isEnabled)
    }

    @Test
    fun unitsThatCannotBeLoadedShowAnErrorOnTheForm() {
        val home = home()
        // With the stub stopped, navigation still reaches the upload form, and a snackbar reports
        // the failure.
        backend.stop()
        home.tap(R.id.btn_home_products_add_product)
        idleUntil { home.snackbarText() != null }
        assertEquals(R.id.uploadProductFragment, home.destination())
    }

    @Test
    fun homeShowsOnlyTheThreeNewestProducts() {
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.rv_home_products_list)
        idleUntil { list.adapter!!.itemCount == 3 }
        // rowTexts()[0] takes the first text of each row, which is the product name; the three
        // rows follow the order the app shows as newest first.
        assertEquals(listOf("Keripik Singkong", "Madu Hutan", "Gula Aren"), list.rowTexts().map { it[0] })
    }
}
