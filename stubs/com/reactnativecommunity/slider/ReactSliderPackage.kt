// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.slider

class ReactSliderPackage : com.facebook.react.ReactPackage
