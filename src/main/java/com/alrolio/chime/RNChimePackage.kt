/*
 * Declares an empty ReactPackage that relies entirely on the interface's default members.
 */
package com.alrolio.chime

import com.facebook.react.ReactPackage

class RNChimePackage : ReactPackage
