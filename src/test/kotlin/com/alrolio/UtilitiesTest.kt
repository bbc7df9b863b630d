/*
 * Calls the Utilities native module through the live React context, the way JS would. It covers
 * start-time order, the mail chooser, the push user id, launch-intent extras, the display name,
 * push permission state and dynamic notification channels. A fake Promise appends resolved values
 * and rejection codes to one list, so each test checks results in call order.
 */
package com.alrolio

import android.app.NotificationManager
import android.content.Intent
import branded.io.editorx.iseep.R
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The "Utilities" module as the host registered it, called as JS calls it. */
class UtilitiesTest : AppTest() {
    private val results = mutableListOf<Any?>()
    private val promise = object : Promise {
        override fun resolve(value: Any?) {
            results += value
        }

        // Only the code is recorded, so a rejection shows up in results as, for example,
        // "NO_ACTIVITY".
        override fun reject(code: String, message: String) {
            results += code
        }
    }
    private val controller by lazy { launch(Intent(Intent.ACTION_MAIN).putExtra("source", "push")) }
    /**
     * Fetched by the name the module is registered under.
     */
    private val utilities get() = reactContext.getNativeModule("Utilities") as Utilities
    /**
     * Sorted so that comparisons don't depend on the notification manager's ordering.
     */
    private val channelIds get() = notificationManager.notificationChannels.map { it.id }.sorted()

    @Before
    fun start() {
        // Touching the lazy controller launches the activity before each test.
        controller
    }

    @Test
    fun startTimesInOrder() {
        utilities.getAppStartTime(promise)
        utilities.getAppOnCreateCompletionTime(promise)
        utilities.getActivityStartTime(promise)
        // Each time resolves as a Double. The first must be positive, and the three values must
        // already be sorted: app start ≤ onCreate completion ≤ activity start.
        val times = results.map { it as Double }
        assertTrue(times[0] > 0)
        assertEquals(times.sorted(), times)
    }

    @Test
    fun mailChooserFromCurrentActivity() {
        // Started from the current activity: a chooser titled "Send with" that wraps a MAIN intent
        // with CATEGORY_APP_EMAIL.
        utilities.launchAndroidMailApp("Send with")
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_MAIN, mail.action)
        assertTrue(mail.hasCategory(Intent.CATEGORY_APP_EMAIL))
    }

    @Test
    fun userIdKeptForPushRegistration() {
        utilities.setUserIdOnRegister("user-7")
        // The id ends up in the "push_registration" preferences under "userId".
        assertEquals("user-7", app.getSharedPreferences("push_registration", 0).getString("userId", null))
    }

    @Test
    fun launchExtraThenNoActivity() {
        utilities.getLaunchIntentStringExtra("source", promise)
        // Once the activity is destroyed, the second call rejects with NO_ACTIVITY instead of
        // resolving "push".
        controller.pause().stop().destroy()
        utilities.getLaunchIntentStringExtra("source", promise)
        assertEquals(listOf("push", "NO_ACTIVITY"), results)
    }

    @Test
    fun appDisplayName() {
        // Resolves with the app_name string resource.
        utilities.appDisplayName(promise)
        assertEquals(listOf(app.getString(R.string.app_name)), results)
    }

    @Test
    fun permissionStateReadsBlockedChannel() {
        utilities.getDetailedPushPermissionState(promise)
        // The general channel's system id is built from id "general" and version 80720.
        // IMPORTANCE_NONE blocks it.
        channel("notificationchannelid_general#v80720").importance = NotificationManager.IMPORTANCE_NONE
        utilities.getDetailedPushPermissionState(promise)
        // Each result is a map keyed by channel id, and the entry for "general" holds the flags.
        val (before, after) = results.map { (it as ReadableMap).toHashMap()["general"] as Map<*, *> }
        // Before blocking, general reads as allowed, alert off, sound on. After blocking, all
        // three are false.
        assertEquals(listOf(true, false, true), listOf(before["isAllowed"], before["alert"], before["sound"]))
        assertEquals(listOf(false, false, false), listOf(after["isAllowed"], after["alert"], after["sound"]))
    }

    @Test
    fun dynamicChannelsReplaceStaticOnes() {
        // General is raised to IMPORTANCE_HIGH first. The order_updates channel created below
        // comes out HIGH as well.
        channel("notificationchannelid_general#v80720").importance = NotificationManager.IMPORTANCE_HIGH
        // An entry without an id changes nothing, and the static general channel remains.
        utilities.setNotificationChannels(ReadableArray(listOf(mapOf("name" to "No id"))))
        assertEquals(listOf("notificationchannelid_general#v80720"), channelIds)

        utilities.setNotificationChannels(ReadableArray(listOf(
            mapOf("id" to "order_updates", "name" to ""),
            mapOf("id" to "order_updates", "name" to "Second"),
            mapOf("id" to "chat", "name" to "Chat", "description" to "Messages"),
        )))
        // General is gone. order_updates appears twice in the input but yields one channel. Each
        // new system id carries "#sound_general".
        assertEquals(listOf("notificationchannelid_chat#sound_general", "notificationchannelid_order_updates#sound_general"), channelIds)
        val orders = channel("notificationchannelid_order_updates#sound_general")
        // The name comes out as "order updates", not either name given in the input.
        assertEquals(listOf("order updates", NotificationManager.IMPORTANCE_HIGH), listOf(orders.name, orders.importance))
        assertEquals("Messages", channel("notificationchannelid_chat#sound_general").description)

        // A later call with only promo replaces chat and order_updates.
        utilities.setNotificationChannels(ReadableArray(listOf(mapOf("id" to "promo"))))
        // Running createChannels afterwards does not bring back the static general channel.
        NotificationChannelsManager.getInstance(app).createChannels()
        assertEquals(listOf("notificationchannelid_promo#sound_general"), channelIds)
        // The promo channel keeps the default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notificationManager.notificationChannels.single().importance)
        // A freshly built manager keys its permission map by full system id, here the promo
        // channel's.
        assertEquals(setOf("notificationchannelid_promo#sound_general"), NotificationChannelsManager(app).getChannelsDetailedPermission().toHashMap().keys)
    }
}
