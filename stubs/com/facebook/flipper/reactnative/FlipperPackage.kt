// Stand-in for a third-party React Native package (README): no native modules.
package com.facebook.flipper.reactnative

class FlipperPackage : com.facebook.react.ReactPackage
