// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.rctaudiotoolkit

class AudioPackage : com.facebook.react.ReactPackage
