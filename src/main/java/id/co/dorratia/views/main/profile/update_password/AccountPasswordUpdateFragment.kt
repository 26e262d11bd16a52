/*
 * Takes the old and new password from two fields and refuses to send while either is empty.
 * Otherwise it passes both, with the token of the stored account, to AccountProfileViewModel. The
 * answer arrives on updatePasswordState: LOADING toggles the progress bar and button, SUCCESS
 * empties both fields and shows the server's message, and ERROR shows the error text.
 */
package id.co.dorratia.views.main.profile.update_password

import android.os.Bundle
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.clear
import id.co.dorratia.helpers.clearError
import id.co.dorratia.helpers.value
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.main.profile.AccountProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the account's password with the stored token; the server's answer is shown.
 */
class AccountPasswordUpdateFragment : BaseFragment() {

    /**
     * The profile view model provides both the stored account, which holds the token, and the
     * password call.
     */
    private val viewModel: AccountProfileViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.account_password_update_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val oldLayout = requireView().findViewById<TextInputLayout>(R.id.til_password_update_old)
        val newLayout = requireView().findViewById<TextInputLayout>(R.id.til_password_update_new)
        val oldField = requireView().findViewById<TextInputEditText>(R.id.et_password_update_old)
        val newField = requireView().findViewById<TextInputEditText>(R.id.et_password_update_new)
        val button = requireView().findViewById<MaterialButton>(R.id.btn_password_update_save)

        button.setOnClickListener {
            // Both errors are cleared before the checks, so a field that has been filled in since
            // the last click loses its old message.
            oldLayout.clearError()
            newLayout.clearError()
            // Each field is checked on its own, so one click with both fields empty marks both of
            // them.
            if (oldField.value().isEmpty()) oldLayout.error = getString(R.string.error_cannot_empty)
            if (newField.value().isEmpty()) newLayout.error = getString(R.string.error_cannot_empty)
            // The request is made only when both fields hold text; otherwise the click only sets
            // error messages.
            if (oldField.value().isNotEmpty() && newField.value().isNotEmpty()) {
                // The token is read from the stored account at the moment of the click, not cached
                // in the fragment.
                viewModel.updatePassword(
                    AccountServiceRequest.UpdatePassword(oldField.value(), newField.value()),
                    viewModel.getAccountProfile()?.accountToken.toString()
                )
            }
        }

        viewModel.updatePasswordState.observe(viewLifecycleOwner, {
            // showLoading gets true only while the status is LOADING, together with this screen's
            // progress bar and save button.
            showLoading(it.status == Resource.Status.LOADING, requireView().findViewById<ProgressBar>(R.id.pb_password_update_loading), button)
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Fields are emptied only on success, so after an error the user can correct a
                    // field and send again without retyping the other.
                    oldField.clear()
                    newField.clear()
                    showSnackBar(it.data!!.message)
                }
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }
}
