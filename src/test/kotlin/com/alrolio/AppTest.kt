/*
 * Base for the Robolectric tests. It gives handles on the app, its notification manager and its
 * live React context, and launches MainActivity. It also looks up channels and installs Play
 * services. After each test it clears the channels-manager singleton, so the next test's
 * application start builds a new manager.
 */
package com.alrolio

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.alrolio.utilities.SingleParamSingletonHolder
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Robolectric creates WixApplication from the manifest for each test; MainActivity starts as Android starts it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as WixApplication
    /**
     * The !! makes a missing system service fail at once instead of later.
     */
    val notificationManager get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Throws until a React context exists. Tests that use it call launch first.
     */
    val reactContext get() = app.reactNativeHost.reactInstanceManager.currentReactContext!!

    /**
     * The default intent matches a launcher tap. Robolectric's setup runs create, start,
     * postCreate, resume and visible in that order.
     */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /**
     * Looks up by full system id, such as "notificationchannelid_general#v80720". A missing
     * channel fails the test here.
     */
    fun channel(id: String) = notificationManager.getNotificationChannel(id)!!

    /**
     * Registers a package named com.google.android.gms with the shadow package manager. After
     * this, the host's getPackages includes GoogleCastPackage.
     */
    fun installPlayServices() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })

    /** The app process ends with each test, and its channels manager with it. */
    @After
    fun endProcess() {
        // Sets the holder's private instance field to null on the NotificationChannelsManager
        // companion. The next getInstance call then creates a new manager.
        SingleParamSingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(NotificationChannelsManager, null)
    }
}
