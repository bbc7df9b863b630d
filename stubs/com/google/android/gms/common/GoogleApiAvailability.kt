// Stand-in for Google Play services availability (see README): answers from the device, by whether
// the Play services package is installed.
package com.google.android.gms.common

import android.content.Context
import android.content.pm.PackageManager

object ConnectionResult {
    const val SUCCESS = 0
    const val SERVICE_MISSING = 1
}

class GoogleApiAvailability private constructor() {
    /**
     * Never reports disabled or outdated services, unlike Play services.
     */
    fun isGooglePlayServicesAvailable(context: Context) = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        ConnectionResult.SUCCESS
    } catch (e: PackageManager.NameNotFoundException) {
        ConnectionResult.SERVICE_MISSING
    }

    companion object {
        private val instance = GoogleApiAvailability()

        fun getInstance() = instance
    }
}
