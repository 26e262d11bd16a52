/*
 * Checks the push messaging service and the analytics events the app logs.
 * RecordingFirebaseAnalytics is a Robolectric shadow that replaces FirebaseAnalytics.logEvent and
 * appends each name and params pair to a list. The test class enables the shadow through @Config
 * and instruments the Firebase analytics package so it can apply. The list sits in a companion
 * object and keeps its entries across tests, so a test that reads it clears it first.
 */
package id.co.dorratia.views

import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import id.co.dorratia.R
import id.co.dorratia.StubBackendTest
import id.co.dorratia.all
import id.co.dorratia.data.analytics.LogEvent
import id.co.dorratia.fcm.MyFirebaseMessagingService
import id.co.dorratia.idleUntil
import id.co.dorratia.tapNth
import id.co.dorratia.views.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import timber.log.Timber

/** Records what reaches FirebaseAnalytics.logEvent (its servers can't be reached here). */
@Implements(FirebaseAnalytics::class)
class RecordingFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class MessagingAndAnalyticsTest : StubBackendTest() {

    @Test
    fun theMessagingServiceFcmDeliversToLogsANewTokenAndAMessagesData() {
        val logs = mutableListOf<String>()
        // This Timber tree keeps only the message text, so the assertion compares plain log lines.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs.add(message)
            }
        })
        val delivery = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // single() checks that the manifest routes the messaging action for this package to
        // exactly one service.
        val target = app.packageManager.queryIntentServices(delivery, 0).single().serviceInfo
        assertEquals(MyFirebaseMessagingService::class.java.name, target.name)

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java, delivery).create().get()
        service.onNewToken("token-123")
        // One data entry is sent; the expected log shows the data map in Kotlin's Map toString
        // form.
        service.onMessageReceived(RemoteMessage.Builder("100000000000@gcm.googleapis.com").addData("request_number", "REQ-0001").build())
        // Uprooted before asserting, so this tree collects no logs from later tests.
        Timber.uprootAll()

        assertEquals(listOf("onNewToken: token-123", "onMessageReceived: {request_number=REQ-0001}"), logs)
    }

    @Test
    fun aCategoryTapLogsItsNameWithADatetime() {
        // Clears events left by earlier tests, since the list is shared.
        RecordingFirebaseAnalytics.events.clear()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { home.window.decorView.all(R.id.cl_biz_solution_category_container).size == 3 }
        // Index 1 is the category the stub names Pertanian.
        home.tapNth(R.id.cl_biz_solution_category_container, 1)

        val (name, params) = RecordingFirebaseAnalytics.events.last()
        assertEquals("click_business_category", name)
        assertEquals("Pertanian", params!!.getString("category"))
        // Only the date prefix is fixed: a four-digit year, two-digit month and day and a T, with
        // any time part after it.
        assertTrue(params.getString("datetime")!!.matches(Regex("\\d{4}-\\d{2}-\\d{2}T.*")))
    }

    @Test
    fun anEventWithoutANameOrParamsThrows() {
        // Both a missing name and missing params make buildAndSubmit throw an Error, not an
        // Exception.
        assertThrows(Error::class.java) { LogEvent.Builder(app).addEventParam("a", "b").buildAndSubmit() }
        assertThrows(Error::class.java) { LogEvent.Builder(app).setEventName("app_launch").buildAndSubmit() }
    }
}
