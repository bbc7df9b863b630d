// Stand-in for a third-party React Native package (README): no native modules.
package com.rssignaturecapture

class RSSignatureCapturePackage : com.facebook.react.ReactPackage
