/*
 * Asks the user to confirm removing the photo at a given list position. On confirmation it removes
 * the photo from the fragment's list, hands the updated list to the adapter, and re-enables the
 * add button once the count is below the limit. Going back only closes the dialog.
 */
package id.co.dorratia.views.main.product_upload

import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R
import id.co.dorratia.helpers.enable

class PhotoRemoveAction(
    private val fragment: ProductUploadFragment
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(R.string.title_confirm)
            .setMessage("Anda ingin menghapus foto ini?")
            .setNegativeButton(R.string.yes_delete) { dialog, _ ->
                dialog.dismiss()

                // The position must still be valid when the user confirms, or removeAt throws.
                fragment.listPhoto.removeAt(position)
                fragment.productPhotoAdapter.updateData(fragment.listPhoto)

                // Allow adding photos again once below three
                if (fragment.listPhoto.size < MAX_PRODUCT_PHOTOS) {
                    fragment.view!!.findViewById<MaterialButton>(R.id.btn_add_product_photo).enable()
                }
            }
            .setNeutralButton(R.string.button_back) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
