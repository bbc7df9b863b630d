// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativesharedstorage

class SharedStoragePackage : com.facebook.react.ReactPackage
