/*
 * Declares a memberless ReactPackage that keeps every default from the ReactPackage interface.
 */
package com.alrolio.nativecomponents.i18n

import com.facebook.react.ReactPackage

class WixRTLPackage : ReactPackage
