/*
 * Declares a memberless ReactPackage that uses only the interface defaults.
 */
package com.alrolio.social

import com.facebook.react.ReactPackage

class RNSocialPackage : ReactPackage
