// Stand-in for a third-party React Native package (README): no native modules.
package com.alon.ReactNativeSpringboardShortcuts

class RNSpringboardShortcutsPackage : com.facebook.react.ReactPackage
