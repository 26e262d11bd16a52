/*
 * Builds and sends one Firebase Analytics event: callers set a name and string parameters on
 * Builder, then buildAndSubmit checks both, logs them through Timber and sends them through the
 * shared AppAnalytics object. The returned LogEvent only keeps the name and parameter map it was
 * built from.
 */
package id.co.dorratia.data.analytics

import android.content.Context
import com.google.firebase.analytics.ktx.logEvent
import timber.log.Timber

class LogEvent(builder: Builder) {
  private val eventName = builder.eventName
  private val eventParams = builder.eventParams

  class Builder(val context: Context) {
    var eventName = ""
    var eventParams = mutableMapOf<String, String>()

    infix fun setEventName(eventName: String): Builder {
      this.eventName = eventName
      return this
    }

    fun addEventParam(paramKey: String, paramValue: String): Builder {
      eventParams[paramKey] = paramValue
      return this
    }

    fun buildAndSubmit(): LogEvent {
      // An empty name or an empty parameter map throws Error before anything is logged or sent.
      if (eventName == "") {
        Timber.d("onLogEvent: { \"error\": \"Event name cant be null or empty\"")
        throw Error("Event name cant be null or empty")
      }
      if (eventParams.isEmpty()) {
        Timber.d("onLogEvent: { \"error\": \"Event params cant be null or empty\"")
        throw Error("Event params cant be null or empty")
      }

      Timber.d("onLogEvent: { \"name\": \"%s\", \"params\": \"%s\" }", eventName, eventParams)
      AppAnalytics.getInstance(context)!!.logEvent(eventName) {
        for ((key, value) in eventParams) {
          param(key, value)
        }
      }

      return LogEvent(this)
    }
  }
}
