// Stand-in for a third-party React Native package (README): no native modules.
package com.airbnb.android.react.maps

class MapsPackage : com.facebook.react.ReactPackage
