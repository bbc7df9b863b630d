/*
 * An empty ReactPackage; it overrides none of the interface's members.
 */
package com.alrolio.nativecomponents.shareutils

import com.facebook.react.ReactPackage

class ShareUtilsPackage : ReactPackage
