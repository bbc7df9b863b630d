// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.netinfo

class NetInfoPackage : com.facebook.react.ReactPackage
