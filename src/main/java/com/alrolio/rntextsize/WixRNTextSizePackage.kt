/*
 * A ReactPackage with no body, relying on interface defaults.
 */
package com.alrolio.rntextsize

import com.facebook.react.ReactPackage

class WixRNTextSizePackage : ReactPackage
