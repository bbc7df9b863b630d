// Stand-in for a third-party React Native package (README): no native modules.
package org.linusu

class RNGetRandomValuesPackage : com.facebook.react.ReactPackage
