// Stand-in for a third-party React Native package (README): no native modules.
package cl.json

class RNSharePackage : com.facebook.react.ReactPackage
