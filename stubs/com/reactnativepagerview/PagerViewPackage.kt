// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativepagerview

class PagerViewPackage : com.facebook.react.ReactPackage
