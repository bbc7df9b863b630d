/*
 * Declares a ReactPackage with no body; the ReactPackage defaults supply everything.
 */
package com.alrolio.nativecomponents.restartmanager

import com.facebook.react.ReactPackage

class RestartAppManagerPackage : ReactPackage
