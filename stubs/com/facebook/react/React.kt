// Stand-in for React Native's host (see README): builds one React context from the host's packages
// and registers their native modules by name; no JS runs.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

interface ReactPackage {
    /**
     * Defaults to no modules here, whereas React Native's interface makes each package implement
     * this and createViewManagers.
     */
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
}

abstract class ReactNativeHost(val application: Application) {
    val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(this) }

    abstract fun getPackages(): List<ReactPackage>

    open fun getJSMainModuleName() = "index"

    open fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory? = null

    abstract fun getUseDeveloperSupport(): Boolean
}

class ReactInstanceManager(private val host: ReactNativeHost) {
    var currentReactContext: ReactContext? = null
        private set

    /**
     * Runs synchronously and loads no JS, unlike React Native, which builds the context on a
     * background thread.
     */
    fun createReactContextInBackground() {
        if (currentReactContext != null) return
        val context = ReactApplicationContext(host.application)
        host.getPackages().flatMap { it.createNativeModules(context) }.forEach { context.nativeModules[it.getName()] = it }
        currentReactContext = context
    }

    fun onHostResume(activity: Activity) {
        currentReactContext?.currentActivity = activity
    }

    fun onHostDestroy(activity: Activity) {
        currentReactContext?.takeIf { it.currentActivity === activity }?.currentActivity = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val context = currentReactContext ?: return
        context.activityEventListeners.forEach { it.onActivityResult(context.currentActivity, requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        currentReactContext?.permissionListeners?.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
