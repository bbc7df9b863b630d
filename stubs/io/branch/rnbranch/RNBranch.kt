// Stand-in for a third-party React Native package (see README): no native modules here; a session
// keeps the link it was started with.
package io.branch.rnbranch

import android.app.Activity
import android.net.Uri

class RNBranchPackage : com.facebook.react.ReactPackage

class RNBranchModule {
    companion object {
        var sessionUri: Uri? = null
            private set

        fun initSession(uri: Uri?, activity: Activity) {
            sessionUri = uri
        }
    }
}
