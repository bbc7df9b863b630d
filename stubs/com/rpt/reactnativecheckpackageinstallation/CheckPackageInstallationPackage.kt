// Stand-in for a third-party React Native package (README): no native modules.
package com.rpt.reactnativecheckpackageinstallation

class CheckPackageInstallationPackage : com.facebook.react.ReactPackage
