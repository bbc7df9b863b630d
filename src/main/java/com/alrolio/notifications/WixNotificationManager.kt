/*
 * Process-wide entry point for notification work. init stores the single instance, and getInstance
 * returns it. Channel creation and permission queries are handed to the channels manager, and the
 * push user id is kept in the "push_registration" shared preferences. init must come first, which
 * WixApplication.onCreate does.
 */
package com.alrolio.notifications

import android.content.Context
import com.alrolio.notifications.channels.BaseChannelsManager
import com.alrolio.notifications.channels.NotificationChannelsManager
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

class WixNotificationManager private constructor(private val context: Context) {

    companion object {
        /**
         * Stays unset until init runs. Any read before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: WixNotificationManager

        /**
         * Each call replaces the stored instance with a new one for the given context.
         */
        fun init(context: Context) {
            instance = WixNotificationManager(context)
        }

        fun getInstance() = instance
    }

    /**
     * Looked up on every access instead of being stored. Calls therefore reach whatever manager
     * the holder currently keeps, including a fresh one after AppTest resets it.
     */
    private val channelsManager: BaseChannelsManager
        get() = NotificationChannelsManager.getInstance(context)

    /**
     * Passes the JS array straight through. UtilitiesTest shows the dynamic channels replacing the
     * static ones.
     */
    fun setNotificationChannels(input: ReadableArray) = channelsManager.createChannelsDynamically(input)

    /** Kept for the push registration that follows. */
    fun setUserIdOnRegister(userId: String?) {
        // apply saves to disk in the background, but the new value can be read at once. A null
        // userId removes the "userId" key.
        context.getSharedPreferences("push_registration", Context.MODE_PRIVATE).edit().putString("userId", userId).apply()
    }

    /**
     * Returns a map keyed per channel with flags such as isAllowed, alert and sound.
     */
    fun getDetailedPushPermissionState(): ReadableMap = channelsManager.getChannelsDetailedPermission()
}
