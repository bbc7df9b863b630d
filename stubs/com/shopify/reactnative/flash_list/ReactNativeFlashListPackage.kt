// Stand-in for a third-party React Native package (README): no native modules.
package com.shopify.reactnative.flash_list

class ReactNativeFlashListPackage : com.facebook.react.ReactPackage
