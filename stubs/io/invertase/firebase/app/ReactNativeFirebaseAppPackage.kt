// Stand-in for a third-party React Native package (README): no native modules.
package io.invertase.firebase.app

class ReactNativeFirebaseAppPackage : com.facebook.react.ReactPackage
