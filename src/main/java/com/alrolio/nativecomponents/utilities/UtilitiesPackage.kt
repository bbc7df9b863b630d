/*
 * Registers one native module, Utilities, which is built from the given React context on each
 * createNativeModules call. Tests fetch it under the name "Utilities".
 */
package com.alrolio.nativecomponents.utilities

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class UtilitiesPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(Utilities(reactContext))
}
