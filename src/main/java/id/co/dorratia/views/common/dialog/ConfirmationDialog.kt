/*
 * Asks the user to confirm an action in a bottom sheet showing a title and message supplied by the
 * caller. The positive button dismisses the sheet and then calls onActionPositiveClick. The
 * negative button only dismisses, so the caller is never told about a cancel.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R

class ConfirmationDialog(
    private val title: String = "",
    private val message: String? = "",
    private var onActionPositiveClick: () -> Unit = { }
) : BottomSheetDialogFragment() {

    /** A sheet rebuilt after a configuration change has lost its callback, so it closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.confirmation_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tv_confirmation_title).text = title
        // message may be null; a TextView shows empty text for null, and the default "" gives the
        // same result.
        requireView().findViewById<AppCompatTextView>(R.id.tv_confirmation_message).text = message

        requireView().findViewById<MaterialButton>(R.id.btn_confirmation_action_positive).setOnClickListener {
            dismiss()
            onActionPositiveClick()
        }

        // Closing the sheet in any way other than the positive button calls nothing, since no
        // cancel listener is set here.
        requireView().findViewById<MaterialButton>(R.id.btn_confirmation_action_negative)
            .setOnClickListener { dismiss() }
    }
}
