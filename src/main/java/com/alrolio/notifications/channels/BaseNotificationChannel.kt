/*
 * Models one notification channel. Its id, optional sound and optional version are encoded into a
 * single system channel id. Companion helpers build that string and read the id and the sound back
 * out of it, so the system id is the only thing that needs storing.
 */
package com.alrolio.notifications.channels

abstract class BaseNotificationChannel(
    val id: String,
    var name: String,
    val version: Int?,
    var description: String?,
    val sound: String?,
) {
    /**
     * Computed on every read from id, sound and version. Changing name or description never
     * changes it.
     */
    val systemChannelId: String
        get() = getSystemChannelId(id, sound, version)

    /**
     * The key is the id alone, so channels that differ only in sound or version share a key.
     */
    fun key() = id

    override fun toString() = "$systemChannelId ($name)"

    companion object {
        // notificationchannelid_<id>[#sound_<sound>][#v<version>]
        private const val PREFIX = "notificationchannelid_"
        private const val SOUND = "#sound_"
        private const val VERSION = "#v"

        /**
         * Each missing part is left out. For example, ("general", null, 80720) gives
         * "notificationchannelid_general#v80720", and ("promo", "chat", null) gives
         * "notificationchannelid_promo#sound_chat".
         */
        fun getSystemChannelId(id: String, sound: String?, version: Int?) =
            PREFIX + id + (sound?.let { SOUND + it } ?: "") + (version?.let { VERSION + it } ?: "")

        /**
         * Keeps the text after the prefix up to the first '#'. For example,
         * "notificationchannelid_promo#sound_chat" gives "promo". An id containing '#' would be
         * cut at that point.
         */
        fun extractIdFromSystemChannelId(systemChannelId: String) =
            systemChannelId.removePrefix(PREFIX).substringBefore('#')

        /**
         * When "#sound_" is absent the default is empty, which becomes null, so
         * "notificationchannelid_general#v80720" gives null. The sound ends at the next '#', so
         * "…#sound_chat#v3" gives "chat".
         */
        fun extractSoundFromSystemChannelId(systemChannelId: String): String? =
            systemChannelId.substringAfter(SOUND, "").substringBefore('#').ifEmpty { null }
    }
}

class WixNotificationChannel(id: String, name: String, version: Int?, description: String?, sound: String?) :
    BaseNotificationChannel(id, name, version, description, sound)
