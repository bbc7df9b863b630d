// Stand-in for a third-party React Native package (README): no native modules.
package com.dylanvann.fastimage

class FastImageViewPackage : com.facebook.react.ReactPackage
