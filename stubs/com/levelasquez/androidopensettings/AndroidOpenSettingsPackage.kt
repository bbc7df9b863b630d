// Stand-in for a third-party React Native package (README): no native modules.
package com.levelasquez.androidopensettings

class AndroidOpenSettingsPackage : com.facebook.react.ReactPackage
