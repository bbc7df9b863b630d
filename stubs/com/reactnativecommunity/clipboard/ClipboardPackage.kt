// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.clipboard

class ClipboardPackage : com.facebook.react.ReactPackage
