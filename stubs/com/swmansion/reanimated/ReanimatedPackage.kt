// Stand-in for a third-party React Native package (README): no native modules.
package com.swmansion.reanimated

class ReanimatedPackage : com.facebook.react.ReactPackage
