// Stand-in for a third-party React Native package (README): no native modules.
package fr.greweb.reactnativeviewshot

class RNViewShotPackage : com.facebook.react.ReactPackage
