// Stand-in for a third-party React Native package (README): no native modules.
package com.rnfs

class RNFSPackage : com.facebook.react.ReactPackage
