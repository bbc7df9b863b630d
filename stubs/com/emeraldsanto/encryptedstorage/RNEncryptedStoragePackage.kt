// Stand-in for a third-party React Native package (README): no native modules.
package com.emeraldsanto.encryptedstorage

class RNEncryptedStoragePackage : com.facebook.react.ReactPackage
