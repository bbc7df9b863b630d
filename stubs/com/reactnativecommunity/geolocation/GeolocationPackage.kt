// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.geolocation

class GeolocationPackage : com.facebook.react.ReactPackage
