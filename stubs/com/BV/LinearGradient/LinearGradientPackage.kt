// Stand-in for a third-party React Native package (README): no native modules.
package com.BV.LinearGradient

class LinearGradientPackage : com.facebook.react.ReactPackage
