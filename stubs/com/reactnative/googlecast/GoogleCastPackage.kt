// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnative.googlecast

class GoogleCastPackage : com.facebook.react.ReactPackage
