/*
 * Shows a warning bottom sheet before applying, with one button to go on and one to go back. Both
 * buttons are wired in onActivityCreated, after the view exists, because requireView throws while
 * the view is still null.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R

class ApplyWarningDialog(private var onNextClick: () -> Unit = { }) : BottomSheetDialogFragment() {

    /** A sheet rebuilt after a configuration change has lost its callback, so it closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.apply_biz_warning_dialog, container)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The sheet is dismissed first and then onNextClick runs. The back button below only
        // dismisses and never calls back, so the caller hears only about going on.
        requireView().findViewById<MaterialButton>(R.id.btn_warning_apply_action_understand_next)
            .setOnClickListener {
                dismiss()
                onNextClick()
            }

        requireView().findViewById<MaterialButton>(R.id.btn_warning_apply_action_back)
            .setOnClickListener { dismiss() }
    }
}
