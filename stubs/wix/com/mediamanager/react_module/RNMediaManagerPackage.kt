// Stand-in for a third-party React Native package (README): no native modules.
package wix.com.mediamanager.react_module

class RNMediaManagerPackage : com.facebook.react.ReactPackage
