// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativemmkv

class MmkvPackage : com.facebook.react.ReactPackage
