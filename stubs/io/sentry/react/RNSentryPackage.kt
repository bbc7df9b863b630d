// Stand-in for a third-party React Native package (README): no native modules.
package io.sentry.react

class RNSentryPackage : com.facebook.react.ReactPackage
