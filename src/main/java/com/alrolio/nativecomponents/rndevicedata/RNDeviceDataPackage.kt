/*
 * A ReactPackage that defines nothing itself and uses the interface defaults.
 */
package com.alrolio.nativecomponents.rndevicedata

import com.facebook.react.ReactPackage

class RNDeviceDataPackage : ReactPackage
