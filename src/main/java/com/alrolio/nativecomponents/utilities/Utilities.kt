/*
 * Exposes a React Native module named Utilities that lets JavaScript read startup timestamps, open
 * an email-app chooser, read a launch-intent string extra and get the app's display name. It also
 * forwards notification channel and permission calls to the WixNotificationManager instance. The
 * timestamps live in companion fields set by the static save methods, so a getter returns 0.0
 * until its matching save has run.
 */
package com.alrolio.nativecomponents.utilities

import android.content.Intent

import androidx.annotation.RequiresApi

import branded.io.editorx.iseep.R

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.alrolio.notifications.WixNotificationManager

/**
 * A null context fails the non-null assertion and throws when the module is constructed.
 */
class Utilities(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

  override fun getName(): String = "Utilities"

  // App Start Times

  companion object {
    /**
     * These are epoch milliseconds kept in the companion, so startup code can record them before
     * any module instance exists.
     */
    private var appStartTime: Long = 0
    private var activityStartTime: Long = 0
    private var appOnCreateCompletionTime: Long = 0

    fun saveAppStartTime() {
      appStartTime = System.currentTimeMillis()
    }

    fun saveActivityStartTime() {
      activityStartTime = System.currentTimeMillis()
    }

    fun saveAppOnCreateCompletionTime() {
      appOnCreateCompletionTime = System.currentTimeMillis()
    }
  }

  /**
   * The Long is converted to Double because bridge numbers are doubles. A null promise makes the
   * call do nothing.
   */
  @ReactMethod
  fun getAppStartTime(promise: Promise?) = promise?.resolve(appStartTime.toDouble())

  @ReactMethod
  fun getActivityStartTime(promise: Promise?) = promise?.resolve(activityStartTime.toDouble())

  @ReactMethod
  fun getAppOnCreateCompletionTime(promise: Promise?) = promise?.resolve(appOnCreateCompletionTime.toDouble())

  // android mail client
  @ReactMethod
  fun launchAndroidMailApp(emailAppPickerTitle: String?): Intent {
    // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen, not a compose screen.
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    // With no current activity nothing is launched, but the intent is still returned.
    currentActivity?.startActivity(Intent.createChooser(intent, emailAppPickerTitle))

    return intent
  }

  @RequiresApi
  @ReactMethod
  fun setNotificationChannels(input: ReadableArray) {
    WixNotificationManager.getInstance().setNotificationChannels(input)
  }

  @ReactMethod
  fun setUserIdOnRegister(input: String?) {
    WixNotificationManager.getInstance().setUserIdOnRegister(input)
  }

  @RequiresApi
  @ReactMethod
  fun getDetailedPushPermissionState(promise: Promise) {
    promise.resolve(WixNotificationManager.getInstance().getDetailedPushPermissionState())
  }

  @ReactMethod
  fun getLaunchIntentStringExtra(key: String, promise: Promise) {
    // Resolves null when the launch intent has no string extra under that key.
    if (currentActivity != null) {
      promise.resolve(currentActivity!!.intent.getStringExtra(key))
    } else {
      promise.reject("NO_ACTIVITY", "No Activity")
    }
  }
  @ReactMethod
  fun appDisplayName(promise: Promise?) {
    val context = reactApplicationContext.applicationContext
    // If the application context is null, the promise resolves with null.
    val appName: String? = context?.getString(R.string.app_name)

    promise?.resolve(appName)
  }

}
