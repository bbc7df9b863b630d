/*
 * Drives the app's single navigation activity. onCreate records the start time and picks a splash
 * style from a manifest metadata flag: either the SplashScreen API, held until the navigator
 * renders, or a splash layout. It then styles the window and starts Cast when Play services are
 * present. onStart turns a notification-preferences launch into a deep link, sets up WebView per
 * process, and starts a Branch session from the current intent, which onNewIntent keeps up to
 * date. Activity and permission results are passed on to WixApplication whenever the application
 * context is one.
 */
package com.alrolio

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import branded.io.editorx.iseep.R
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.newrelic.agent.android.instrumentation.Trace
import com.reactnativenavigation.NavigationActivity
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.utilities.logw
import io.branch.rnbranch.RNBranchModule

class MainActivity : NavigationActivity() {

    /**
     * Bounds the retries in setWebContentsDebuggingEnabled: one first try plus at most two retries
     * 100 ms apart.
     */
    private var webViewInitAttemptsCount = 0

    @Trace
    override fun onCreate(savedInstanceState: Bundle?) {
        Utilities.saveActivityStartTime()

        val shouldUseSplashScreenAPI = shouldUseSplashScreenAPI()
        if (shouldUseSplashScreenAPI) {
            // The condition is polled while the system splash is shown, so the splash stays up
            // until navigator.isRendered turns true.
            installSplashScreen().setKeepOnScreenCondition { !isReady() }
        }

        super.onCreate(savedInstanceState)
        // Without the SplashScreen API, a plain splash layout is shown until the navigation views
        // replace the content.
        if (shouldUseSplashScreenAPI.not()) {
            setContentView(R.layout.splash)
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.appColor)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        guardedInitialiseCastContext()
    }

    private fun isReady(): Boolean {
        return navigator.isRendered
    }

    private fun shouldUseSplashScreenAPI(): Boolean {
        val info: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // Only a value of exactly 1 enables the API; a missing key makes Bundle.getInt return 0,
        // which selects the layout splash.
        return info.metaData.getInt("com.alrolio.usesplashscreenapi") == 1
    }

    private fun isGooglePlayServicesAvailable() = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS

    private fun guardedInitialiseCastContext() {
        if (isGooglePlayServicesAvailable()) {
            try {
                // getSharedInstance sets up the Cast framework; a failure is only logged, so the
                // activity keeps running without Cast.
                CastContext.getSharedInstance()
            } catch (e: Exception) {
                logw("Failed to CastContext.getSharedInstance")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigateToNotificationSettingsIfNeed()
        setupWebView()
        RNBranchModule.initSession(intent?.data, this)
    }

    private fun setupWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P and later does not let several processes share one WebView data directory,
            // so any process whose name differs from the package name gets its own suffix.
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Disable WebView debugging
        setWebContentsDebuggingEnabled()
    }

    private fun setWebContentsDebuggingEnabled() {
        try {
            // Disable WebView debugging
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (exception: RuntimeException) {
            // Trace: the first failure raises the count to 1 and schedules a retry; a second
            // failure raises it to 2 and retries again; a third failure finds 2 not below 2 and
            // logs the exception instead.
            if (webViewInitAttemptsCount < 2) {
                webViewInitAttemptsCount++
                Handler(Looper.myLooper()!!).postDelayed({ setWebContentsDebuggingEnabled() }, 100)
            } else {
                Log.e(
                    "MainActivity",
                    "error while WebView.setWebContentsDebuggingEnabled",
                    exception,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the next onStart read the new one, both for the
        // notification-settings check and for the Branch session data.
        this.intent = intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (applicationContext as? WixApplication)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (applicationContext as? WixApplication)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // Writes in-memory WebView cookies to persistent storage whenever the activity goes to the
        // background.
        CookieManager.getInstance().flush()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other receivers get the new Configuration as a Parcelable extra under the custom action
        // "onConfigurationChanged".
        Intent("onConfigurationChanged").also { intent ->
            intent.putExtra("newConfig", newConfig)
            sendBroadcast(intent)
        }
    }

    private fun navigateToNotificationSettingsIfNeed() {
        if (intent.hasCategory(Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)) {
            // Rewriting the activity intent to ACTION_VIEW with this URI means the later
            // RNBranchModule.initSession call in onStart receives it as intent.data.
            setInitialDeepLink("notification-settings")
            // Reaches JS only if a React context already exists; otherwise the safe calls in
            // emitNavigateToDeepLink do nothing, and only the rewritten intent carries the deep
            // link.
            emitNavigateToDeepLink("notification-settings")
        }
    }

    private fun setInitialDeepLink(deepLink: String) {
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(deepLink)
    }

    private fun emitNavigateToDeepLink(deepLink: String) {
        val reactInstanceManager = (applicationContext as? WixApplication)?.reactNativeHost?.reactInstanceManager
        reactInstanceManager?.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit("navigateTo", deepLink)
    }
}
