/*
 * Shows a sign-up prompt in a bottom sheet with one action button. A tap dismisses the sheet and
 * then calls onActionSignUpClick, which the caller supplies; the sheet itself starts nothing.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import id.co.dorratia.R

class SignUpFromBumdesAppDialog(private var onActionSignUpClick: () -> Unit = { }) :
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
    ): View = inflater.inflate(R.layout.sign_up_from_bumdes_app_dialog, container)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only this button is wired here, so closing the sheet without tapping it never reaches
        // the caller.
        requireView().findViewById<MaterialButton>(R.id.btn_sign_up_from_bumdes_app_action_open_app)
            .setOnClickListener {
                dismiss()
                onActionSignUpClick()
            }

    }
}
