// Stand-in for a third-party React Native package (README): no native modules.
package com.learnium.RNDeviceInfo

class RNDeviceInfo : com.facebook.react.ReactPackage
