/*
 * Shared notification helpers. They provide the static channel list, map a sound name to a raw
 * resource URI, and write debug logs under one tag.
 */
package com.alrolio.notifications.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.alrolio.notifications.channels.BaseNotificationChannel
import com.alrolio.notifications.channels.WixNotificationChannel

/** The default channel version; isChannelBlocked falls back to it. */
const val DEFAULT_CHANNEL_VERSION = 80720

/**
 * Lists a single channel, general, with the default version and no sound. Its system id is
 * therefore "notificationchannelid_general#v80720".
 */
fun getWixNotificationChannels(): List<BaseNotificationChannel> =
    listOf(WixNotificationChannel("general", "General", DEFAULT_CHANNEL_VERSION, null, null))

/** The raw resource named [sound], else Uri.EMPTY. */
fun getSoundUri(context: Context, sound: String?): Uri {
    // getIdentifier returns 0 when no raw resource has that name. A null sound also gives 0, so
    // both cases yield Uri.EMPTY.
    val resId = sound?.let { context.resources.getIdentifier(it, "raw", context.packageName) } ?: 0
    return if (resId == 0) Uri.EMPTY else Uri.parse("android.resource://${context.packageName}/$resId")
}

fun logNotification(message: String) {
    Log.d("WixNotifications", message)
}
