/*
 * Offers two sources for a file, camera or documents, in a bottom sheet and reports the choice
 * through one of two callbacks. Each option is a text view acting as a button. A tap dismisses the
 * sheet and then invokes the matching callback. Closing the sheet any other way invokes neither
 * callback.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.dorratia.R

class FileChooserOptionDialog(
    private val onFileChooserOptionCameraClicked: () -> Unit = { },
    private val onFileChooserOptionDocsClicked: () -> Unit = { }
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
        return inflater.inflate(R.layout.file_chooser_option_dialog, container)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The docs option is wired to onFileChooserOptionDocsClicked and the camera option below
        // to onFileChooserOptionCameraClicked, so each tap calls exactly one callback.
        requireView().findViewById<AppCompatTextView>(R.id.btn_file_chooser_option_docs)
            .setOnClickListener {
                dismiss()
                onFileChooserOptionDocsClicked()
            }

        requireView().findViewById<AppCompatTextView>(R.id.btn_file_chooser_option_camera)
            .setOnClickListener {
                dismiss()
                onFileChooserOptionCameraClicked()
            }
    }

}
