package com.alrolio.utilities

import android.util.Log

fun logw(message: String) {
    Log.w("Wix", message)
}

/** Holds one instance, made from the first getInstance argument. */
open class SingleParamSingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    /**
     * Arguments after the first call are ignored; once set, the volatile read skips the lock.
     */
    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
