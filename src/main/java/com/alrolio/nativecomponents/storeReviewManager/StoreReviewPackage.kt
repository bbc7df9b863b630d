/*
 * Declares a ReactPackage with no body, relying on interface defaults.
 */
package com.alrolio.nativecomponents.storeReviewManager

import com.facebook.react.ReactPackage

class StoreReviewPackage : ReactPackage
