/*
 * Defines the contract for a channels manager. It covers lookup or creation by id and sound,
 * static and dynamic channel creation, block checks, and a per-channel permission map returned to
 * JS.
 */
package com.alrolio.notifications.channels

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

interface BaseChannelsManager {
    fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel?

    fun createChannels()

    fun createChannelsDynamically(input: ReadableArray)

    fun isChannelBlocked(channelId: String, sound: String?): Boolean

    fun getChannelsDetailedPermission(): ReadableMap
}
