/*
 * Robolectric tests for MainActivity and the React Native host. They cover the splash layout and
 * status bar color on launch, and the switch to the splash API set by manifest meta-data. They
 * also cover the deep link from notification preferences, the Branch session following new
 * intents, and results and permission answers reaching the React context. The remaining tests
 * cover configuration broadcasts, host settings, and the package list with and without Play
 * services.
 */
package com.alrolio

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowManager
import branded.io.editorx.iseep.R
import com.alrolio.reactnativeuilib.UiLibPackageList
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.modules.core.PermissionListener
import com.reactnative.googlecast.GoogleCastPackage
import io.branch.rnbranch.RNBranchModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    /**
     * Counts the children of the content frame: 1 when a splash layout was set, 0 when none was.
     */
    private fun contentChildren(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount

    @Test
    fun startShowsSplashLayoutAndColorsStatusBar() {
        val activity = launch().get()
        assertEquals(1, contentChildren(activity))
        // The status bar takes the appColor resource.
        assertEquals(activity.getColor(R.color.appColor), activity.window.statusBarColor)
        // Masking with SOFT_INPUT_MASK_ADJUST keeps state bits, such as hidden or visible, out of
        // the comparison.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
    }

    @Test
    fun splashApiInsteadOfLayoutWhenMetaDataIsOne() {
        // The meta-data is set before launch, so the activity sees the value when it starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putInt("com.alrolio.usesplashscreenapi", 1)
        val activity = launch().get()
        // Confirms the value also reads back through the ordinary getApplicationInfo path with
        // GET_META_DATA.
        assertEquals(1, app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData.getInt("com.alrolio.usesplashscreenapi"))
        // No layout is added when the value is 1, yet the navigator still renders.
        assertEquals(0, contentChildren(activity))
        assertTrue(activity.navigator.isRendered)
    }

    @Test
    fun notificationPreferencesLaunchBecomesDeepLink() {
        // A launch in the notification-preferences category has its intent rewritten to
        // ACTION_VIEW with data "notification-settings", and one navigateTo event is emitted.
        val activity = launch(Intent(Intent.ACTION_MAIN).addCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)).get()
        assertEquals(Intent.ACTION_VIEW, activity.intent.action)
        assertEquals(Uri.parse("notification-settings"), activity.intent.data)
        assertEquals(listOf("navigateTo" to "notification-settings"), reactContext.emittedEvents)
    }

    @Test
    fun plainLaunchHasNoDeepLink() {
        // A launcher intent is left alone: the action stays ACTION_MAIN, there is no data, and no
        // events are emitted.
        val activity = launch().get()
        assertEquals(Intent.ACTION_MAIN, activity.intent.action)
        assertNull(activity.intent.data)
        assertTrue(reactContext.emittedEvents.isEmpty())
    }

    @Test
    fun branchSessionUsesNewestIntent() {
        // The first VIEW intent's URI becomes the Branch session URI.
        val controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")))
        assertEquals(Uri.parse("https://example.com/a"), RNBranchModule.sessionUri)
        // A new intent followed by a stop and restart cycle moves the session to URI b, the newest
        // intent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b"))).pause().stop().restart().start()
        assertEquals(Uri.parse("https://example.com/b"), RNBranchModule.sessionUri)
    }

    @Test
    fun resultsAndPermissionAnswersReachReactContext() {
        val activity = launch().get()
        // Collects what each listener receives, in arrival order.
        val answers = mutableListOf<List<Any?>>()
        reactContext.addActivityEventListener(object : ActivityEventListener {
            override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
                answers.add(listOf(activity, requestCode, resultCode))
            }
        })
        reactContext.addPermissionListener(object : PermissionListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
                answers.add(listOf(requestCode, permissions.toList(), grantResults.toList()))
                return true
            }
        })
        // The activity itself is delivered with the result, so the expected list checks it by
        // identity.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null)
        activity.onRequestPermissionsResult(8, arrayOf("android.permission.CAMERA"), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Expected order: request 7 with RESULT_OK first, then request 8 for CAMERA with grant
        // result 0 (PERMISSION_GRANTED).
        assertEquals(listOf(listOf(activity, 7, Activity.RESULT_OK), listOf(8, listOf("android.permission.CAMERA"), listOf(0))), answers)
    }

    @Test
    fun configurationChangeIsBroadcast() {
        // Copies the current configuration and changes only the orientation.
        val config = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        launch().configurationChange(config)
        // The activity re-sends the change as an app broadcast with the action
        // "onConfigurationChanged" and the new configuration in the "newConfig" extra.
        val broadcast = shadowOf(app).broadcastIntents.last()
        assertEquals("onConfigurationChanged", broadcast.action)
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, broadcast.getParcelableExtra("newConfig", Configuration::class.java)!!.orientation)
    }

    @Test
    fun hostSettings() {
        val host = app.reactNativeHost
        // The main module name comes from the javascript_root string. The executor is Hermes, and
        // developer support is off.
        assertEquals(app.getString(R.string.javascript_root), host.getJSMainModuleName())
        assertTrue(host.getJavaScriptExecutorFactory() is HermesExecutorFactory)
        assertFalse(host.getUseDeveloperSupport())
    }

    @Test
    fun packagesWithAndWithoutPlayServices() {
        val host = app.reactNativeHost
        // Compared by class, because UiLibPackageList(app) builds its own instances. The host's
        // list must end with these classes.
        val uiLib = UiLibPackageList(app).packageList.map { it.javaClass }
        val withoutPlay = host.getPackages()
        assertEquals(uiLib, withoutPlay.takeLast(uiLib.size).map { it.javaClass })
        assertFalse(withoutPlay.any { it is GoogleCastPackage })
        launch()

        // Play services are installed only now, so the next getPackages call sees them.
        installPlayServices()
        val withPlay = host.getPackages()
        // With Play services, GoogleCastPackage is appended last, making the list exactly one
        // longer.
        assertTrue(withPlay.last() is GoogleCastPackage)
        assertEquals(withoutPlay.size + 1, withPlay.size)
        // Packages the host keeps as fields appear once in each list and are the same objects in
        // both lists, so getPackages reuses them across calls.
        for (shared in listOf(host.appInfoPackage, host.smsPackage, host.stripePackage)) {
            assertEquals(1, withPlay.count { it === shared })
            assertSame(withoutPlay.single { it === shared }, shared)
        }
        // A later launch still renders the navigator with the enlarged package list.
        assertTrue(launch().get().navigator.isRendered)
    }
}
