// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.webview

class RNCWebViewPackage : com.facebook.react.ReactPackage
