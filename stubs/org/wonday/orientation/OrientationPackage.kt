// Stand-in for a third-party React Native package (README): no native modules.
package org.wonday.orientation

class OrientationPackage : com.facebook.react.ReactPackage
