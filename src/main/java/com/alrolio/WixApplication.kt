/*
 * Sets up the Application. It builds the React Native host once, records start timestamps around
 * the startup work, and brings up notifications. It also forwards activity results and permission
 * answers to the host's React instance manager. The steps in onCreate run in a fixed order: record
 * the start time, run the framework start, set up notifications, create channels, then record the
 * completion time. UtilitiesTest checks that these recorded times come out in order.
 */
package com.alrolio

import android.content.Intent
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.notifications.WixNotificationManager
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.reactnativenavigation.NavigationApplication
import com.reactnativeperflogger.RNPerfLogger

class WixApplication : NavigationApplication(), SquarePosCallback {

    /**
     * The application is passed twice: once as itself and once as the SquarePosCallback this class
     * implements.
     */
    override val reactNativeHost = EngineRN(this, this, RNPerfLogger())

    override fun onCreate() {
        // Recorded before super.onCreate, so the start time comes before everything the framework
        // does at start.
        Utilities.saveAppStartTime()
        super.onCreate()
        // Must run before any WixNotificationManager.getInstance call, because that call reads a
        // lateinit field and throws if it is still unset.
        WixNotificationManager.init(applicationContext)
        // Creates the static channels on each start. NotificationChannelsManagerTest finds the
        // general channel and its saved version already present after start.
        NotificationChannelsManager.getInstance(applicationContext).createChannels()
        // Recorded last, so it follows channel creation and is never earlier than the start time.
        Utilities.saveAppOnCreateCompletionTime()
    }

    /**
     * In MainActivityTest, request code 7 with RESULT_OK arrives at the React context's activity
     * listeners through this path.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        reactNativeHost.reactInstanceManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission answers take the same route to the React context's permission listeners. For
     * example, request 8 for CAMERA arrives with grant result 0.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        reactNativeHost.reactInstanceManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
