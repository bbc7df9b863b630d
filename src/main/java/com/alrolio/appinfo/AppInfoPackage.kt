/*
 * Declares a ReactPackage that adds nothing beyond the interface's default members.
 */
package com.alrolio.appinfo

import com.facebook.react.ReactPackage

class AppInfoPackage : ReactPackage
