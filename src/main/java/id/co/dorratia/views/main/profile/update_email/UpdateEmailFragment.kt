/*
 * Checks a new email typed into a form, sends it through UpdateEmailViewModel and, when the call
 * succeeds, writes it into the locally stored account. The current-email label observes the
 * account profile LiveData, so that local write also updates the label. The address that was sent
 * is kept in requestedEmail between the click and the result, because the success branch takes the
 * new address from that field and not from the response. Loading, success and error all arrive
 * through updateEmailState.
 */
package id.co.dorratia.views.main.profile.update_email

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.clearError
import id.co.dorratia.helpers.isValidEmail
import id.co.dorratia.helpers.value
import id.co.dorratia.views.common.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the account's email; once the server accepts it, the stored account has it too.
 */
class UpdateEmailFragment : BaseFragment() {

    /**
     * Koin supplies this view model; the profile LiveData, the update call and its state all come
     * from it.
     */
    private val viewModel: UpdateEmailViewModel by viewModel()

    /**
     * Set only when an address passes both checks and is sent; the SUCCESS branch copies this
     * value into the stored account, so it must hold the address of the request that succeeded.
     */
    private var requestedEmail = ""

    override fun getLayoutResId(): Int = R.layout.update_email_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val emailLayout = requireView().findViewById<TextInputLayout>(R.id.til_email_update_new)
        val emailField = requireView().findViewById<TextInputEditText>(R.id.et_email_update_new)
        val button = requireView().findViewById<MaterialButton>(R.id.btn_email_update_save)

        // Observing on viewLifecycleOwner stops label updates once the view is destroyed; a null
        // account shows an empty string.
        viewModel.listenAccountProfile().observe(viewLifecycleOwner, {
            requireView().findViewById<AppCompatTextView>(R.id.tv_email_update_current).text = it?.accountEmail.orEmpty()
        })

        button.setOnClickListener {
            // Clearing first means each click shows only the current problem, not one left over
            // from an earlier attempt.
            emailLayout.clearError()
            when {
                // The checks run in order, so an empty field gets the cannot-be-empty message
                // rather than the invalid-format one; only input that passes both reaches the
                // network.
                emailField.value().isEmpty() -> emailLayout.error = getString(R.string.error_cannot_empty)
                !emailField.isValidEmail() -> emailLayout.error = getString(R.string.error_email_invalid)
                else -> {
                    requestedEmail = emailField.value()
                    viewModel.updateEmail(AccountServiceRequest.UpdateEmail(requestedEmail))
                }
            }
        }

        viewModel.updateEmailState.observe(viewLifecycleOwner, {
            // showLoading gets true only while the status is LOADING and false for SUCCESS and
            // ERROR, along with the progress bar and the save button.
            showLoading(it.status == Resource.Status.LOADING, requireView().findViewById<ProgressBar>(R.id.pb_email_update_loading), button)
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // When no account is stored, the local copy is skipped, but the server's
                    // message is still shown.
                    viewModel.getAccountProfile()?.let { account ->
                        viewModel.updateEmailAccountProfile(account.copy(accountEmail = requestedEmail))
                    }
                    showSnackBar(it.data!!.message)
                }
                // On ERROR the stored account keeps its old email and requestedEmail is not used.
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }
}
