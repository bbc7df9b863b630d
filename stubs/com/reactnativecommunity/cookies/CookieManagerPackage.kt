// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.cookies

class CookieManagerPackage : com.facebook.react.ReactPackage
