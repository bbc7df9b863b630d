// Stand-in for a third-party React Native package (README): no native modules.
package com.reactlibrary

class RNImageRounderPackage : com.facebook.react.ReactPackage
