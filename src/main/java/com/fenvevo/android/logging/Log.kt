/*
 * Two logging objects. Log writes debug lines under the "Identity" tag. CrashTracker writes
 * breadcrumbs at info level and exceptions at error level under "CrashTracker". dAndCrashTracker
 * sends one message to both.
 */
package com.fenvevo.android.logging

object Log {
    private const val TAG = "Identity"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun dAndCrashTracker(message: String) {
        d(message)
        // The same message is also logged as a CrashTracker breadcrumb.
        CrashTracker.log(message)
    }
}

/** Reports breadcrumbs and exceptions to the crash log. */
object CrashTracker {
    private const val TAG = "CrashTracker"

    fun log(message: String) {
        android.util.Log.i(TAG, message)
    }

    fun logException(throwable: Throwable) {
        // The throwable is attached, so tests can read it back from the log entry.
        android.util.Log.e(TAG, throwable.message, throwable)
    }
}
