// Stand-in for a third-party React Native package (README): no native modules.
package com.facebook.reactnative.androidsdk

class FBSDKPackage : com.facebook.react.ReactPackage
