/*
 * A ReactPackage built with the Application; it declares no members.
 */
package com.alrolio.reactnativenotifications

import android.app.Application
import com.facebook.react.ReactPackage

class RNNotificationsPackage(private val application: Application) : ReactPackage
