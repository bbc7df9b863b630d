// Stand-in for Google Cast's context (see README): one shared instance, made on first request.
package com.google.android.gms.cast.framework

class CastContext private constructor() {
    companion object {
        private val shared by lazy { CastContext() }

        fun getSharedInstance(): CastContext? = shared
    }
}
