// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativegooglesignin

class RNGoogleSigninPackage : com.facebook.react.ReactPackage
