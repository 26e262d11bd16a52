/*
 * Logs a launch event, prepares the Firebase instance id, then observes initialCheck. A SUCCESS
 * either shows the update-required dialog or starts MainActivity and finishes; an ERROR shows the
 * error text in the same kind of dialog. LOADING changes nothing, so the progress bar stays up
 * until an answer arrives.
 */
package id.co.dorratia.views.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import id.co.dorratia.R
import id.co.dorratia.data.repository.utils.Resource
import id.co.dorratia.helpers.gone
import id.co.dorratia.views.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: checks the app version, then opens the main screen, or stays and asks for an
 * update when the server knows a newer version.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // These two calls are started before the check is observed; nothing here waits for their
        // results.
        viewModel.logEventAppLaunch()
        viewModel.prepareFirebaseInstanceId()

        viewModel.initialCheck().observe(this, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    if (it.data!!.need_update) {
                        showMessage(getString(R.string.title_update_required), getString(R.string.message_update_required))
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                        // Finishing removes the splash screen from the back stack, so Back on the
                        // main screen does not come back here.
                        finish()
                    }
                }
                // After an error the user also stays on this screen; nothing here retries the
                // check.
                Resource.Status.ERROR -> showMessage(getString(R.string.app_name), it.error.toString())
                Resource.Status.LOADING -> {
                }
            }
        })
    }

    /**
     * Hides the spinner, then shows a dialog that Back and outside taps cannot cancel; its OK
     * button has no listener, so it only closes the dialog and the activity stays open.
     */
    private fun showMessage(title: String, message: String) {
        findViewById<ProgressBar>(R.id.pb_splash_loading).gone()
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.action_ok, null)
            .show()
    }
}
