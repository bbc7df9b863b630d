/*
 * Declares a ReactPackage with no body, so only interface defaults apply.
 */
package com.alrolio.nativecomponents.branded

import com.facebook.react.ReactPackage

class BrandedAppsPackage : ReactPackage
