// Stand-in for a third-party React Native package (README): no native modules.
package starprint

class RNStarPrntPackage : com.facebook.react.ReactPackage
