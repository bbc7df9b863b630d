// Stand-in for a third-party React Native package (README): no native modules.
package com.reactlibrary.scanner

class ScannerViewPackage : com.facebook.react.ReactPackage
