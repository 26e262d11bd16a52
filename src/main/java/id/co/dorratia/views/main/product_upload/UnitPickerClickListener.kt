/*
 * Opens a dialog that lists the fragment's unit names. Picking one writes that name into the unit
 * field and stores the matching unit's id on the fragment.
 */
package id.co.dorratia.views.main.product_upload

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import id.co.dorratia.R
import timber.log.Timber

class UnitPickerClickListener(private val fragment: ProductUploadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(R.string.choose_unit_title)
            .setItems(fragment.arrayUnit) { dialog, which ->
                dialog.dismiss()
                fragment.view!!.findViewById<TextInputEditText>(R.id.et_upload_product_unit).setText(fragment.arrayUnit[which])

                Timber.d("index // $which")

                // The same index reads both arrayUnit and listProductUnit, so the two must keep
                // the same order and length.
                fragment.idUnitSelected = fragment.listProductUnit[which].id
            }
            .show()
    }
}
