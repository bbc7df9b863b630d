// Stand-in for a third-party React Native package (README): no native modules.
package com.swmansion.gesturehandler

class RNGestureHandlerPackage : com.facebook.react.ReactPackage
