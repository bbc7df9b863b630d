/*
 * An empty ReactPackage declaration that uses only the interface defaults.
 */
package com.alrolio.nativecomponents.videoview

import com.facebook.react.ReactPackage

class ReactVideoViewPackage : ReactPackage
