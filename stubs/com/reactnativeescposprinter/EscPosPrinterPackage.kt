// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativeescposprinter

class EscPosPrinterPackage : com.facebook.react.ReactPackage
