/*
 * Connects the sign-in screen's views to AuthViewModel. The login and forgot-password taps
 * validate their fields and only then call the model, while two observers turn the model's states
 * into loading, navigation or a snackbar. Both observers drive the same progress bar and login
 * button, so either request in progress disables sign-in. validEmail is shared by both taps and
 * leaves its error on the email field. Listeners are set once the view exists, and the observers
 * are tied to viewLifecycleOwner so they stop with the view.
 */
package id.co.dorratia.views.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.dorratia.R
import id.co.dorratia.data.model.request.AccountServiceRequest
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.clearError
import id.co.dorratia.helpers.invisiblePassword
import id.co.dorratia.helpers.isValidEmail
import id.co.dorratia.helpers.value
import id.co.dorratia.helpers.visibleOff
import id.co.dorratia.helpers.visibleOn
import id.co.dorratia.helpers.visiblePassword
import id.co.dorratia.views.common.base.BaseFragment
import id.co.dorratia.views.common.dialog.SignUpFromBumdesAppDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign in with email and password; a signed-in account returns to home. Also asks for a password
 * reset and points to the sign-up in the BUMDes app.
 */
class AuthFragment : BaseFragment() {

    private val viewModel: AuthViewModel by viewModel()

    /**
     * Records which mode the last tap chose; it starts false, so the password begins hidden.
     */
    private var isPasswordVisible = false

    override fun getLayoutResId(): Int = R.layout.auth_fragment

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val passwordLayout = requireView().findViewById<TextInputLayout>(R.id.til_auth_password)
        val passwordField = requireView().findViewById<TextInputEditText>(R.id.et_auth_password)

        // Each tap flips the flag and then sets the field's mode and the icon's state to match.
        requireView().findViewById<AppCompatImageView>(R.id.iv_auth_password_visibility).setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            if (isPasswordVisible) {
                passwordField.visiblePassword()
                (it as AppCompatImageView).visibleOn()
            } else {
                passwordField.invisiblePassword()
                (it as AppCompatImageView).visibleOff()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.btn_auth_login).setOnClickListener {
            // validEmail runs before the password check so both fields can show their errors at
            // once; the request is sent only when the password is non-empty and the email is
            // valid.
            val email = validEmail()
            // An old password error is cleared first, so it disappears once the field has been
            // filled.
            passwordLayout.clearError()
            if (passwordField.value().isEmpty()) {
                passwordLayout.error = getString(R.string.error_cannot_empty)
            } else if (email != null) {
                viewModel.login(AccountServiceRequest.Login(email, passwordField.value()))
            }
        }

        requireView().findViewById<TextView>(R.id.tv_auth_forgot_password).setOnClickListener {
            // Only the email is needed here; an empty or invalid one shows its field error and
            // nothing is sent.
            validEmail()?.let { viewModel.forgotPassword(AccountServiceRequest.ForgotPassword(it)) }
        }

        requireView().findViewById<TextView>(R.id.tv_auth_sign_up).setOnClickListener {
            // The dialog's callback opens the address from url_bumdes_app in whichever app handles
            // ACTION_VIEW.
            SignUpFromBumdesAppDialog {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_bumdes_app))))
            }.show(childFragmentManager, SignUpFromBumdesAppDialog::class.java.simpleName)
        }

        viewModel.accountState.observe(viewLifecycleOwner, {
            // Set on every emission, so the button is enabled again after both success and error.
            loading(it.status == Resource.Status.LOADING)
            when (it.status) {
                // A successful sign-in returns to the screen that opened this one.
                Resource.Status.SUCCESS -> findNavController().popBackStack()
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })

        viewModel.forgotPasswordState.observe(viewLifecycleOwner, {
            loading(it.status == Resource.Status.LOADING)
            when (it.status) {
                // Shows the message the backend returned with the reset answer.
                Resource.Status.SUCCESS -> showSnackBar(it.data!!.message)
                Resource.Status.ERROR -> showSnackBar(it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }

    /**
     * The typed email, or null after marking the field empty or invalid.
     */
    private fun validEmail(): String? {
        val emailLayout = requireView().findViewById<TextInputLayout>(R.id.til_auth_email)
        val emailField = requireView().findViewById<TextInputEditText>(R.id.et_auth_email)
        // Errors from an earlier check are cleared first, so an email that is now valid shows
        // none.
        emailLayout.clearError()
        return when {
            // Emptiness is checked before format, so an empty field gets the cannot-be-empty
            // message rather than the invalid one.
            emailField.value().isEmpty() -> null.also { emailLayout.error = getString(R.string.error_cannot_empty) }
            !emailField.isValidEmail() -> null.also { emailLayout.error = getString(R.string.error_email_invalid) }
            else -> emailField.value()
        }
    }

    private fun loading(isLoading: Boolean) {
        // The login button is the one disabled, even while the forgot-password request loads.
        showLoading(isLoading, requireView().findViewById<ProgressBar>(R.id.pb_auth_loading),
            requireView().findViewById<MaterialButton>(R.id.btn_auth_login))
    }
}
