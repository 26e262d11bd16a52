/*
 * Warns that login is needed, in a bottom sheet with a login button and a back button. The login
 * button dismisses the sheet and then calls onActionToLoginClick; the back button only dismisses.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R

class NeedLoginWarningDialog(private var onActionToLoginClick: () -> Unit = { }) :
    BottomSheetDialogFragment() {

    /** A sheet rebuilt after a configuration change has lost its callback, so it closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.need_login_warning_dialog, container)

    // The listeners are set here rather than in onCreateView, because requireView throws until
    // onCreateView has returned a view.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.btn_need_login_warning_action_login)
            .setOnClickListener {
                dismiss()
                onActionToLoginClick()
            }

        requireView().findViewById<MaterialButton>(R.id.btn_need_login_warning_action_back)
            .setOnClickListener { dismiss() }
    }
}
