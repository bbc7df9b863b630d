// Stand-in for a third-party React Native package (README): no native modules.
package com.zmxv.RNSound

class RNSoundPackage : com.facebook.react.ReactPackage
