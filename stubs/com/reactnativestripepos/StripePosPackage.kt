// Stand-in for a third-party React Native package (README): no native modules.
package com.reactnativestripepos

class StripePosPackage : com.facebook.react.ReactPackage
