/*
 * Keeps one lazily created FirebaseAnalytics object for the process; destroyInstance drops it, so
 * the next getInstance call fetches it again from the context.
 */
package id.co.dorratia.data.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class AppAnalytics {
  companion object {
    private var instance: FirebaseAnalytics? = null

    fun getInstance(context: Context): FirebaseAnalytics? {
      if (instance == null)
        instance = FirebaseAnalytics.getInstance(context)

      return instance
    }

    fun destroyInstance() {
      instance = null
    }
  }
}
