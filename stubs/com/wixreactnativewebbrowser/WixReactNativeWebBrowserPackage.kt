// Stand-in for a third-party React Native package (README): no native modules.
package com.wixreactnativewebbrowser

class WixReactNativeWebBrowserPackage : com.facebook.react.ReactPackage
