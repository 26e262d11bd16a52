/*
 * Shows the notification layout and gives its container an empty click listener, so taps on the
 * container are taken by it and do nothing.
 */
package id.co.dorratia.views.main.notification

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import id.co.dorratia.R
import id.co.dorratia.views.common.base.BaseFragment

@Suppress("EmptyFunctionBlock")
class NotificationFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout._unused_notification_fragment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.cl_notification_container)
            .setOnClickListener { }
    }
}
