// Stand-in for a third-party React Native package (README): no native modules.
package com.horcrux.svg

class SvgPackage : com.facebook.react.ReactPackage
