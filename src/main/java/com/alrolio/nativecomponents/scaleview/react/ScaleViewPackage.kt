/*
 * Declares an empty ReactPackage whose members all come from interface defaults.
 */
package com.alrolio.nativecomponents.scaleview.react

import com.facebook.react.ReactPackage

class ScaleViewPackage : ReactPackage
