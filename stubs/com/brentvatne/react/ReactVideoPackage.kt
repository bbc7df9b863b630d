// Stand-in for a third-party React Native package (README): no native modules.
package com.brentvatne.react

class ReactVideoPackage : com.facebook.react.ReactPackage
