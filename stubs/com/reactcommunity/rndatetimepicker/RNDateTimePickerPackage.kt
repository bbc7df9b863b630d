// Stand-in for a third-party React Native package (README): no native modules.
package com.reactcommunity.rndatetimepicker

class RNDateTimePickerPackage : com.facebook.react.ReactPackage
