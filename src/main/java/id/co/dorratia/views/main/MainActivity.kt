/*
 * Hosts the navigation graph under a toolbar-backed action bar, hiding the app bar on the home
 * destination and showing it everywhere else. A back press first tries to navigate up. Only when
 * the controller cannot go up does a double-press-to-exit guard take over.
 */
package id.co.dorratia.views.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import id.co.dorratia.R
import id.co.dorratia.helpers.gone
import id.co.dorratia.helpers.visible

class MainActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    /**
     * Set by the first back press at the top of the stack and cleared by a task posted for 2000 ms
     * later, so only a second press inside that window exits.
     */
    private var onBackPressedOnce = false
    override fun onBackPressed() {
        // navigateUp returns false when nothing sits above the start destination, and the fallback
        // listener below also returns false; that is when the exit guard runs.
        if (!onSupportNavigateUp()) {
            if (onBackPressedOnce) super.onBackPressed()
            else {
                onBackPressedOnce = true
                Toast.makeText(
                    this,
                    getString(R.string.message_warning_exit),
                    Toast.LENGTH_SHORT
                ).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    onBackPressedOnce = false
                }, 2000)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initNavigation()
    }

    private fun initNavigation() {
        navController = findNavController(R.id.main_nav_host)
        // Runs on every destination change, including the first one, so the app bar's visibility
        // always matches the current screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.homeFragment) {
                val appBarMain = findViewById<AppBarLayout>(R.id.app_bar_main)
                appBarMain.visible()
            } else {
                val appBarMain = findViewById<AppBarLayout>(R.id.app_bar_main)
                appBarMain.gone()
            }
        }
        // Built from the graph, so the graph's start destination counts as top level and gets no
        // up arrow; no drawer is attached.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar_main)
        setSupportActionBar(toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }
}
