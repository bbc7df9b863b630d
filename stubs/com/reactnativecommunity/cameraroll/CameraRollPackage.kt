// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.cameraroll

class CameraRollPackage : com.facebook.react.ReactPackage
