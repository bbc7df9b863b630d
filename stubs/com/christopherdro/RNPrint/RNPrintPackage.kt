// Stand-in for a third-party React Native package (README): no native modules.
package com.christopherdro.RNPrint

class RNPrintPackage : com.facebook.react.ReactPackage
