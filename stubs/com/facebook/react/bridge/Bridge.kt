// Stand-in for React Native's bridge (see README): the React context, native module base, Promise,
// and ReadableArray/ReadableMap made from plain lists and maps as the bridge makes them from JS values.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.facebook.react.modules.core.PermissionListener

interface NativeModule {
    fun getName(): String
}

interface JavaScriptExecutorFactory

interface Promise {
    fun resolve(value: Any?)

    fun reject(code: String, message: String)
}

interface ActivityEventListener {
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
}

@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod

open class ReactContext(base: Context) : ContextWrapper(base) {
    var currentActivity: Activity? = null
        internal set
    val emittedEvents = mutableListOf<Pair<String, Any?>>()
    internal val nativeModules = mutableMapOf<String, NativeModule>()
    internal val activityEventListeners = mutableListOf<ActivityEventListener>()
    internal val permissionListeners = mutableListOf<PermissionListener>()

    fun getNativeModule(name: String) = nativeModules[name]

    fun addActivityEventListener(listener: ActivityEventListener) {
        activityEventListeners += listener
    }

    fun addPermissionListener(listener: PermissionListener) {
        permissionListeners += listener
    }

    /**
     * Ignores the requested type and only records each emitted event in emittedEvents, where React
     * Native would pass it to JavaScript.
     */
    fun <T> getJSModule(type: Class<T>): T = type.cast(object : RCTDeviceEventEmitter {
        override fun emit(eventName: String, data: Any?) {
            emittedEvents += eventName to data
        }
    })
}

class ReactApplicationContext(context: Context) : ReactContext(context)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
    val currentActivity: Activity?
        get() = reactApplicationContext.currentActivity
}

open class ReadableMap(values: Map<String, Any?> = emptyMap()) {
    protected val entries = values.toMutableMap()

    fun getString(name: String) = entries[name] as String?

    fun toHashMap(): HashMap<String, Any?> = HashMap(entries.mapValues { (it.value as? ReadableMap)?.toHashMap() ?: it.value })

    override fun toString() = entries.toString()
}

class WritableNativeMap : ReadableMap() {
    fun putBoolean(key: String, value: Boolean) {
        entries[key] = value
    }

    fun putMap(key: String, value: ReadableMap) {
        entries[key] = value
    }
}

/**
 * Holds only maps, unlike React Native's ReadableArray, which can hold any JS value.
 */
class ReadableArray(private val values: List<Map<String, Any?>>) {
    fun size() = values.size

    fun getMap(index: Int) = ReadableMap(values[index])
}
