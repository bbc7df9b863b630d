// Stand-in for a third-party React Native package (README): no native modules.
package org.wonday.pdf

class RNPDFPackage : com.facebook.react.ReactPackage
