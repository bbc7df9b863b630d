/*
 * Declares an empty ReactPackage, so only interface defaults apply.
 */
package com.alrolio.reactnativesumuppos

import com.facebook.react.ReactPackage

class ReactNativeSumupPosPackage : ReactPackage
