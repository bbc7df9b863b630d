// Stand-in for a third-party React Native package (README): no native modules.
package com.airbnb.android.react.lottie

class LottiePackage : com.facebook.react.ReactPackage
