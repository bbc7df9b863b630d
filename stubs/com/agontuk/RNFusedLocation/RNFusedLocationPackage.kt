// Stand-in for a third-party React Native package (README): no native modules.
package com.agontuk.RNFusedLocation

class RNFusedLocationPackage : com.facebook.react.ReactPackage
