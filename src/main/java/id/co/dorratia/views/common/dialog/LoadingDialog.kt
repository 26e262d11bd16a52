/*
 * Shows a loading bottom sheet, with an optional message that replaces the layout's default text.
 * Unlike the other sheets it does not dismiss itself when rebuilt, since it holds no callback. A
 * rebuilt copy comes from the no-argument constructor, so message is null and the layout text
 * stays.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.dorratia.R

class LoadingDialog(
    private val message: String? = null
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.loading_dialog, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        message?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tv_loading_message).text = it
        }
    }
}
