/*
 * Shows a result message in a bottom sheet with a title, a body, an optional success or error icon
 * and a single close button. Every value is applied in onActivityCreated from the constructor
 * arguments. The close button then dismisses the sheet and calls onOkButtonClicked.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R

class InfoDialog(
    private val title: String = "",
    private val message: String = "",
    private val isSuccess: Boolean? = true,
    private val textButton: String? = null,
    private val onOkButtonClicked: () -> Unit = { }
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
        return inflater.inflate(R.layout.info_dialog, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tv_info_title).text = title
        requireView().findViewById<AppCompatTextView>(R.id.tv_info_message).text = message

        // isSuccess picks the icon: true gives the success drawable and false the error drawable.
        // Null skips both, so the image from the layout stays.
        isSuccess?.let {
            if (it) {
                requireView().findViewById<AppCompatImageView>(R.id.iv_info_icon_holder)
                    .setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_big_success))
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.iv_info_icon_holder)
                    .setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_big_error))
            }
        }

        // A null textButton keeps the button label from the layout; any string, even an empty one,
        // replaces it.
        textButton?.let {
            requireView().findViewById<MaterialButton>(R.id.btn_info_action_close).text = it
        }

        // This is the only button the sheet wires, and onOkButtonClicked runs after dismiss is
        // called.
        requireView().findViewById<MaterialButton>(R.id.btn_info_action_close).setOnClickListener {
            dismiss()
            onOkButtonClicked()
        }

    }
}
