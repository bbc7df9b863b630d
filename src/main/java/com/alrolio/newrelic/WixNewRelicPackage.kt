/*
 * Declares a ReactPackage that adds no members of its own.
 */
package com.alrolio.newrelic

import com.facebook.react.ReactPackage

class WixNewRelicPackage : ReactPackage
