// Stand-in for a third-party React Native package (README): no native modules.
package io.invertase.firebase.analytics

class ReactNativeFirebaseAnalyticsPackage : com.facebook.react.ReactPackage
