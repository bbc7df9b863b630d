// Stand-in for a third-party React Native package (README): no native modules.
package com.mkuczera

class RNReactNativeHapticFeedbackPackage : com.facebook.react.ReactPackage
