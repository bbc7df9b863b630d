// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativecommunity.asyncstorage

class AsyncStoragePackage : com.facebook.react.ReactPackage
