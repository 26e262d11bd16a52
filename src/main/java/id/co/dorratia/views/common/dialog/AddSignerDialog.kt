/*
 * Collects a signer's name, email and position in a bottom sheet and hands them to the caller as a
 * SignerData. A tap on the add button runs isValidated, which reads the three fields through the
 * getters and marks each failing input on its layout. Only when every check passes is the callback
 * invoked and the sheet dismissed. Because every constructor parameter has a default, Kotlin also
 * generates a no-argument constructor, which the framework uses when it rebuilds the fragment.
 */
package id.co.dorratia.views.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.data.model.response.BizSolutionServiceResponse
import id.co.dorratia.helpers.clearError
import id.co.dorratia.helpers.isValidEmail

class AddSignerDialog(
    private var onAddSigner: (BizSolutionServiceResponse.SignerData) -> Unit = { }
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
        return inflater.inflate(R.layout.add_signer_dialog_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback runs before dismiss. A failed check leaves the sheet open with its errors
        // showing, so the user can correct the fields and tap again.
        requireView().findViewById<MaterialButton>(R.id.btn_add_signer)?.setOnClickListener {
            if (isValidated()) {
                onAddSigner(BizSolutionServiceResponse.SignerData(getName(), getEmail(), getPosition()))
                dismiss()
            }
        }
    }

    private fun isValidated(): Boolean {
        requireView().findViewById<TextInputLayout>(R.id.til_add_signer_name).clearError()
        requireView().findViewById<TextInputLayout>(R.id.til_add_signer_email).clearError()
        requireView().findViewById<TextInputLayout>(R.id.til_add_signer_position).clearError()
        // The checks never return early, so every failing field is flagged in one pass; for
        // example, name "Ana", an empty email and position "Staff" flags only the email layout and
        // returns false.
        var isValidated = true

        if (getName().isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.til_add_signer_name)
                .setError(getString(R.string.error_cannot_empty))
            isValidated = false
        }

        if (getEmail().isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.til_add_signer_email)
                .setError(getString(R.string.error_cannot_empty))
            isValidated = false
        }

        // This sets an error on the same email layout again, so when an email also fails
        // isValidEmail, the invalid-email message replaces the cannot-empty one.
        if (!getEmail().isValidEmail()) {
            requireView().findViewById<TextInputLayout>(R.id.til_add_signer_email)
                .setError(getString(R.string.error_email_invalid))
            isValidated = false
        }

        if (getPosition().isEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.til_add_signer_position)
                .setError(getString(R.string.error_cannot_empty))
            isValidated = false
        }

        return isValidated
    }

    // Each getter reads the field's current text at call time, untrimmed, so validation and the
    // SignerData built afterwards see the same values.
    private fun getName(): String = requireView().findViewById<TextInputEditText>(R.id.et_add_signer_name).text.toString()
    private fun getEmail(): String = requireView().findViewById<TextInputEditText>(R.id.et_add_signer_email).text.toString()
    private fun getPosition(): String = requireView().findViewById<TextInputEditText>(R.id.et_add_signer_position).text.toString()
}
