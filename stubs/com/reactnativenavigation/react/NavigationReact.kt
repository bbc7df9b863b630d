// Stand-in for the navigation library's React host and package (see README).
package com.reactnativenavigation.react

import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.reactnativenavigation.NavigationApplication

abstract class NavigationReactNativeHost(application: NavigationApplication) : ReactNativeHost(application)

class NavigationPackage(private val reactNativeHost: ReactNativeHost) : ReactPackage
