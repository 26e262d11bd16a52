/*
 * Reacts to status changes of a product save request by toggling the fragment's loading state and
 * showing an info dialog for the outcome. An error shows the error text in a dialog. Success shows
 * a confirmation dialog whose OK action resets the form: it clears the unit selection and the
 * photo list, hides the photo list, shows the empty message, re-enables the add-photo button and
 * blanks the text fields. The fragment must still have a view when OK is pressed, because every
 * field lookup force-unwraps it.
 */
package id.co.dorratia.views.main.product_upload

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import id.co.dorratia.R
import id.co.dorratia.data.model.database.Product
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.enable
import id.co.dorratia.helpers.invisible
import id.co.dorratia.helpers.visible
import id.co.dorratia.views.common.dialog.InfoDialog

class ProductUploadObserver(private val fragment: ProductUploadFragment) : Observer<Resource<Product>> {
    override fun onChanged(response: Resource<Product>) {
        when (response.status) {
            // LOADING only turns the loading view on; the ERROR and SUCCESS branches turn it off
            // before showing their dialog.
            Resource.Status.LOADING -> {
                /* show loading view */
                fragment.isLoading(true)
            }
            Resource.Status.ERROR -> {
                fragment.isLoading(false)
                // The string template shows a null error as the literal text null.
                val dialog = InfoDialog(
                    "Ups..gagal menyimpan produk!",
                    "${response.error}",
                    false
                )
                dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
            }
            Resource.Status.SUCCESS -> {
                fragment.isLoading(false)
                // The reset runs only when OK is tapped, not when the dialog appears, so the
                // entered data stays visible until then.
                val dialog = InfoDialog(
                    title = "Sukses!",
                    message = "Berhasil menambahkan produk.",
                    onOkButtonClicked = {
                        // Reset the form for the next product
                        fragment.idUnitSelected = 0
                        fragment.listPhoto.clear()
                        fragment.view!!.findViewById<RecyclerView>(R.id.rv_upload_products).invisible()
                        fragment.view!!.findViewById<AppCompatTextView>(R.id.tv_upload_product_empty_message).visible()
                        fragment.view!!.findViewById<MaterialButton>(R.id.btn_add_product_photo).enable()
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_name).setText("")
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_sku).setText("")
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_price).setText("")
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_desc).setText("")
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_order_tutor).setText("")
                        fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_unit).setText("")
                    }
                )
                dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
            }
        }
    }
}
