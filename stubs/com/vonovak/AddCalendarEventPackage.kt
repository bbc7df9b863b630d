// Stand-in for a third-party React Native package (README): no native modules.
package com.vonovak

class AddCalendarEventPackage : com.facebook.react.ReactPackage
