// Stand-in for a third-party React Native package (README): no native modules.
package com.zoontek.rnpermissions

class RNPermissionsPackage : com.facebook.react.ReactPackage
