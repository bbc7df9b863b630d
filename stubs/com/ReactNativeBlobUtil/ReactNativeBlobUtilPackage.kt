// Stand-in for a third-party React Native package (README): no native modules.
package com.ReactNativeBlobUtil

class ReactNativeBlobUtilPackage : com.facebook.react.ReactPackage
