/*
 * Provides a list of one package: an anonymous ReactPackage with no members. MainActivityTest
 * expects the host's package list to end with it.
 */
package com.alrolio.reactnativeuilib

import android.app.Application
import com.facebook.react.ReactPackage

class UiLibPackageList(private val application: Application) {
    val packageList: List<ReactPackage> = listOf(object : ReactPackage {})
}
