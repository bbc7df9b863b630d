// Stand-in for the navigation library (see README): its application and activity drive the React host
// through the activity's lifecycle; the navigator reports rendered once the activity is resumed.
package com.reactnativenavigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.react.ReactNativeHost

abstract class NavigationApplication : Application() {
    abstract val reactNativeHost: ReactNativeHost
}

class Navigator {
    var isRendered = false
        internal set
}

open class NavigationActivity : Activity() {
    val navigator = Navigator()

    private val reactInstanceManager
        get() = (application as NavigationApplication).reactNativeHost.reactInstanceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reactInstanceManager.createReactContextInBackground()
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager.onHostResume(this)
        navigator.isRendered = true
    }

    override fun onDestroy() {
        reactInstanceManager.onHostDestroy(this)
        super.onDestroy()
    }
}
