// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativeheadlesswebview

class HeadlessWebviewPackage : com.facebook.react.ReactPackage
