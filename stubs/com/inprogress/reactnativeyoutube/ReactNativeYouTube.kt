// Stand-in for a third-party React Native package (README): no native modules.
package com.inprogress.reactnativeyoutube

class ReactNativeYouTube : com.facebook.react.ReactPackage
