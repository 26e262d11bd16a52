package id.co.dorratia.views.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import id.co.dorratia.helpers.collapse
import id.co.dorratia.helpers.disable
import id.co.dorratia.helpers.enable
import id.co.dorratia.helpers.expand
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.invisible
import id.co.dorratia.helpers.visible
import pub.devrel.easypermissions.EasyPermissions

/**
 * A screen of the main navigation graph: inflates getLayoutResId() and offers the view helpers
 * its subclasses call.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    fun visible(view: View) = view.visible()

    fun gone(view: View) = view.gone()

    fun invisible(view: View) = view.invisible()

    fun enable(view: View) = view.enable()

    fun disable(view: View) = view.disable()

    fun expand(view: TextView) = view.expand()

    fun collapse(view: TextView) = view.collapse()

    /** While something loads the progress shows and the button is disabled; after, the reverse. */
    fun showLoading(isLoading: Boolean, progress: View, button: View) {
        if (isLoading) {
            visible(progress)
            disable(button)
        } else {
            gone(progress)
            enable(button)
        }
    }

    fun showSnackBar(text: String) = Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()

    /** Hands permission answers on to EasyPermissions, which calls the screen's PermissionCallbacks. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
