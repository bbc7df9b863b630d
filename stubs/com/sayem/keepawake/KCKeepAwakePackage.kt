// Stand-in for a third-party React Native package (README): no native modules.
package com.sayem.keepawake

class KCKeepAwakePackage : com.facebook.react.ReactPackage
