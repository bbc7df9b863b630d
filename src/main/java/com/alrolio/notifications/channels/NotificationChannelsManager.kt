/*
 * Keeps an in-memory map of notification channels in step with the Android system channels, and
 * answers lookup, blocked-state and permission queries about them. Two modes are kept in the
 * notification_channels preferences. In static mode, createChannels recreates channels from
 * getWixNotificationChannels whose stored version differs. The first non-empty
 * createChannelsDynamically call switches to dynamic mode, after which JavaScript supplies the
 * channel list and createChannels does nothing. Map keys are either key() values or system channel
 * IDs, so lookups try both forms, and a channel found under neither is created on first use.
 */
package com.alrolio.notifications.channels

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat

import branded.io.editorx.iseep.R

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.alrolio.notifications.utils.DEFAULT_CHANNEL_VERSION
import com.alrolio.notifications.utils.getSoundUri
import com.alrolio.notifications.utils.getWixNotificationChannels
import com.alrolio.notifications.utils.logNotification
import com.alrolio.utilities.SingleParamSingletonHolder

@RequiresApi
class NotificationChannelsManager(val context: Context) : BaseChannelsManager {

    companion object : SingleParamSingletonHolder<NotificationChannelsManager, Context>(::NotificationChannelsManager)

    /**
     * Entries built from system channels, on the fly or dynamically are keyed by systemChannelId,
     * while the static list is keyed by key(). Several entries may share one id with different
     * sounds.
     */
    private val channelsByKey = mutableMapOf<String, BaseNotificationChannel>()
    private val notificationManager: NotificationManagerCompat
    /**
     * Besides the use_dynamic_channels flag, this holds one version int per channel id, written by
     * saveVersionForChannel.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("notification_channels", Context.MODE_PRIVATE)

    init {
        notificationManager = NotificationManagerCompat.from(context)
        // In dynamic mode the map is rebuilt from the channels the system already has, recovering
        // id and sound from each system ID.
        if (isUseDynamicChannels()) {
            notificationManager.notificationChannels.forEach {
                channelsByKey[it.id] = WixNotificationChannel(
                    BaseNotificationChannel.extractIdFromSystemChannelId(it.id),
                    it.name as String,
                    null,
                    it.description,
                    BaseNotificationChannel.extractSoundFromSystemChannelId(it.id)
                )
            }
        } else {
            channelsByKey.putAll(getWixNotificationChannels().map { it.key() to it })
        }
    }

    override fun getByIdAndSound(id: String, sound: String): BaseNotificationChannel? {
        // The version is passed as null, so this system ID is built from the id and sound only.
        val systemChannelId = BaseNotificationChannel.getSystemChannelId(id, sound, null)
        // The plain id is checked first, then the id combined with the sound. A new channel, named
        // from the id, is created only when neither is in the map.
        return if (channelsByKey[id] == null && channelsByKey[systemChannelId] == null) { // On the Fly creation
            createChannelOnTheFly(id, convertIdToName(id), sound)
        } else if (channelsByKey[id] != null) {
            channelsByKey[id]
        } else {
            channelsByKey[systemChannelId]!!
        }
    }

    override fun createChannels() {
        // In dynamic mode the channel list comes only from createChannelsDynamically, so this
        // returns without touching system channels.
        if (isUseDynamicChannels()) {
            return // Using Dynamic Channels, will not add channels :)
        }
        logNotification("createChannels: creating channels")
        val uncreatedChannels = getUncreatedChannels()

        // Runs before creation, so stale system channels for each new or re-versioned id are
        // removed before the replacements are added.
        removeOldChannels(uncreatedChannels)
        // createSystemChannel also stores each channel's version, so on the next start an
        // unchanged channel is no longer uncreated.
        uncreatedChannels.map { createSystemChannel(it) }.forEach {
            notificationManager.createNotificationChannel(it)
            logNotification("createChannels: created channel ${it.id}")
        }
    }

    override fun createChannelsDynamically(input: ReadableArray) {
        val channels = mutableListOf<WixNotificationChannel>()
        val channelIds = mutableListOf<String>()
        // Entries with no id are skipped, and later duplicates of an id are ignored. For example,
        // ids a_b (no name), a_b (name X) and c (name C) yield a_b named "a b" and c named C.
        for (i in 0 until input.size()) {
            val channelAsMap = input.getMap(i)
            channelAsMap.getString("id")?.let {
                if (!channelIds.contains(it)) { // make sure we don't create duplicate IDs
                    var channelName = channelAsMap.getString("name")
                    if (channelName.isNullOrEmpty()) {
                        channelName = convertIdToName(it)
                    }
                    // Every dynamic channel gets the sound general, so getChannelName never adds a
                    // type suffix to its name.
                    channels.add(
                        WixNotificationChannel(
                            it,
                            channelName,
                            null,
                            channelAsMap.getString("description"),
							"general"
                        )
                    )
                    channelIds.add(it)
                }
            }
        }
        // An input that is empty or has no ids returns here, leaving system channels, the map and
        // the mode flag untouched.
        if (channels.isEmpty()) {
            logNotification("createChannelsDynamically: input is empty")
            return
        }

        // We need to remove system channels whose ids are not in the input
        val notificationManagerChannelsIds = notificationManager.notificationChannels.map { it.id }.filter {
            // Compares base ids from extractIdFromSystemChannelId, so a system channel is kept
            // when its base id is in the input, whatever suffix it carries.
            !channelIds.contains(BaseNotificationChannel.extractIdFromSystemChannelId(it))
        }
        // Stays IMPORTANCE_DEFAULT unless this is the first dynamic call. In that case it takes
        // the importance of the last deleted general channel. It is applied only to newly created
        // channels below.
        var importance = NotificationManager.IMPORTANCE_DEFAULT
        notificationManagerChannelsIds.forEach {
            if (!isUseDynamicChannels()) { // Maintain importance when moved from static to dynamic
                if (it.contains("notificationchannelid_general")) {
                    importance = notificationManager.getNotificationChannel(it)!!.importance
                }
            }
            notificationManager.deleteNotificationChannel(it)
            logNotification("createChannelsDynamically: delete [sys] old channel $it")
            // Both the system ID and the base id are removed, because the map may key the channel
            // either way.
            channelsByKey.remove(it)
            channelsByKey.remove(BaseNotificationChannel.extractIdFromSystemChannelId(it))
        }

        channels.forEach { wixNotificationChannel ->
            val wixChannels = channelsByKey.filter {
                it.value.id == wixNotificationChannel.id
            }
            if (wixChannels.isEmpty()) {
                notificationManager.createNotificationChannel(createSystemChannel(wixNotificationChannel, importance))
                // New channels are keyed by system ID, the key form used in dynamic mode.
                channelsByKey[wixNotificationChannel.systemChannelId] = wixNotificationChannel
            } else { // Check what was changed Name? Desc?
                wixChannels.entries.forEach {
                    it.value.name = wixNotificationChannel.name
                    it.value.description = wixNotificationChannel.description
                    // The platform treats creating an existing system ID as an update of its name
                    // and description, so user-set importance and sound are kept.
                    notificationManager.createNotificationChannel(createSystemChannel(it.value))
                }
            }
        }

        // Set last, so the importance carry-over above happens only on the first dynamic call.
        prefs.edit().putBoolean("use_dynamic_channels", true).apply()
    }

    override fun isChannelBlocked(channelId: String, sound: String?): Boolean {
        // try to use the sound to find a channel
        val channelWithSound = notificationManager.getNotificationChannel(
            BaseNotificationChannel.getSystemChannelId(channelId, sound, null)
        )
        // The id-plus-sound system ID is tried first, then the id at DEFAULT_CHANNEL_VERSION. A
        // channel missing under both counts as not blocked, so an id never created returns false.
        channelWithSound?.let {
            return it.importance == NotificationManagerCompat.IMPORTANCE_NONE
        }
        // try with default channel version
        val defaultVersionChannel = notificationManager.getNotificationChannel(
            BaseNotificationChannel.getSystemChannelId(channelId, null, DEFAULT_CHANNEL_VERSION)
        )
        defaultVersionChannel?.let {
            return it.importance == NotificationManagerCompat.IMPORTANCE_NONE
        }
        return false
    }

    override fun getChannelsDetailedPermission(): ReadableMap {
        // Uses the map's own keys. Entries with no matching system channel are left out of the
        // result.
        val result = WritableNativeMap()
        for (entry in channelsByKey) {
            val systemChannel = notificationManager.getNotificationChannel(entry.value.systemChannelId)
            systemChannel?.let {
                val importance = systemChannel.importance
                val channelDetailedPermission = WritableNativeMap()
                // Importance levels run NONE 0, MIN 1, LOW 2, DEFAULT 3, HIGH 4. Any level above
                // NONE counts as allowed, sound needs DEFAULT or higher, and alert needs HIGH.
                channelDetailedPermission.putBoolean("isAllowed", importance > NotificationManagerCompat.IMPORTANCE_NONE)
                channelDetailedPermission.putBoolean("notificationCenter", importance > NotificationManagerCompat.IMPORTANCE_NONE)
                channelDetailedPermission.putBoolean("badge", importance > NotificationManagerCompat.IMPORTANCE_NONE && systemChannel.canShowBadge())
                channelDetailedPermission.putBoolean("alert", importance > NotificationManagerCompat.IMPORTANCE_DEFAULT)
                // True for private (0) and public (1) visibility. False for secret (-1) and any
                // lower value.
                channelDetailedPermission.putBoolean("lockScreen", systemChannel.lockscreenVisibility >= Notification.VISIBILITY_PRIVATE)
                channelDetailedPermission.putBoolean("sound", importance > NotificationManagerCompat.IMPORTANCE_LOW)
                channelDetailedPermission.putBoolean("light", systemChannel.shouldShowLights())
                channelDetailedPermission.putBoolean("vibration", systemChannel.shouldVibrate())
                channelDetailedPermission.putBoolean("overrideDoNotDisturb", systemChannel.canBypassDnd())
                // hasUserSetSound exists only from API 30, so this key is absent on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    channelDetailedPermission.putBoolean("userSetSound", systemChannel.hasUserSetSound())
                }
                result.putMap(entry.key, channelDetailedPermission)
            }
        }
        logNotification("getChannelsDetailedPermission: channelsDetailedPermission $result")
        return result
    }

    private fun getUncreatedChannels(): List<BaseNotificationChannel> {
        // Empty preferences mean nothing has been created under versioning yet, so every channel
        // is returned.
        return if (prefs.all.isEmpty()) { // First time in new notification versions policy
            channelsByKey.values.toList()
        } else { // Not first time in new notification versions policy
            val channelsThatShouldBeUpdated = mutableListOf<BaseNotificationChannel>()
            for (channel in channelsByKey.values) {
                val oldVersion = prefs.getInt(channel.id, 0)
                if (oldVersion == 0) { // First time in new notification versions policy
                    logNotification("getUncreatedChannels: First time in new notification versions policy")
                } else {
                    logNotification("getUncreatedChannels: found notification version $oldVersion for channel:$channel")
                }
                // A null version always triggers re-creation. Otherwise a stored 2 against version
                // 3 recreates the channel, and 3 against 3 skips it. A missing stored value reads
                // as 0.
                if (channel.version == null || oldVersion != channel.version) {
                    channelsThatShouldBeUpdated.add(channel)
                }
            }
            channelsThatShouldBeUpdated
        }
    }

    private fun saveVersionForChannel(channel: BaseNotificationChannel) {
        // A channel with a null version stores nothing, so getUncreatedChannels keeps returning
        // it.
        channel.version?.let {
            prefs.edit().putInt(channel.id, it).apply()
        }
    }

    private fun removeOldChannels(uncreatedChannels: List<BaseNotificationChannel>) {
        // Returns early when the system has no channels, since there is nothing to delete.
        if (notificationManager.notificationChannels.isNullOrEmpty()) return

        val currentChannelIds = notificationManager.notificationChannels.map { it.id } // [sys] channel ids
        logNotification("Removing old channels, already has " + currentChannelIds.joinToString("\n"))

        val uncreatedChannelsIds = uncreatedChannels.map { it.id }
        // Matching on base id removes every suffixed variant of each uncreated channel.
        val channelsToDelete = currentChannelIds.filter {
            uncreatedChannelsIds.contains(BaseNotificationChannel.extractIdFromSystemChannelId(it))
        }
        logNotification("Removing old channels, new/updated channels are " + channelsToDelete.joinToString("\n"))

        for (channel in channelsToDelete) {
            logNotification("Removing [sys] old channel $channel")
            notificationManager.deleteNotificationChannel(channel)
        }
    }

    /**
     * Builds the platform channel under systemChannelId with the given importance and, as a side
     * effect, saves the channel's version. The caller must still pass the result to
     * createNotificationChannel.
     */
    private fun createSystemChannel(channel: BaseNotificationChannel, importance: Int = NotificationManager.IMPORTANCE_DEFAULT): NotificationChannel {
        logNotification("createSystemChannel: $channel")

        val systemChannel = NotificationChannel(
            channel.systemChannelId,
            getChannelName(channel),
            importance
        )
        systemChannel.description = channel.description
        val soundUri = getSoundUri(context, channel.sound)
        // When getSoundUri returns Uri.EMPTY no sound is set, so the platform default sound stays
        // on the channel.
        if (soundUri != Uri.EMPTY) {
            systemChannel.setSound(soundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        }
        saveVersionForChannel(channel)
        return systemChannel
    }

    /**
     * The channel keeps the requested sound and has no description. It is stored under its
     * systemChannelId for later lookups.
     */
    private fun createChannelOnTheFly(id: String, name: String, sound: String): BaseNotificationChannel {
        val channel = WixNotificationChannel(id, name, null, null, sound)
        val systemChannel = createSystemChannel(channel)
        notificationManager.createNotificationChannel(systemChannel)
        logNotification("createChannelOnTheFly: created channel ${systemChannel.id}")
        channelsByKey[channel.systemChannelId] = channel
        return channel
    }

    private fun isUseDynamicChannels() = prefs.getBoolean("use_dynamic_channels", false)
    /**
     * For example, order_updates becomes "order updates".
     */
    private fun convertIdToName(id: String) = id.replace("_", " ")
    private fun getChannelName(channel: BaseNotificationChannel): String {
        // Static names are used as they are. In dynamic mode the transaction and chat sounds get a
        // localized suffix, while general and any other sound keep the bare name.
        return if (!isUseDynamicChannels()) { // static
            channel.name
        } else { // dynamic
            when (channel.sound) {
                "transaction" -> channel.name + context.getString(R.string.notification_channel_type_transaction)
                "chat" -> channel.name + context.getString(R.string.notification_channel_type_chat)
                "general" -> { channel.name }
                else -> channel.name
            }
        }
    }

    /**
     * commit is synchronous, so preferences are empty before clearAll returns; the lint
     * suppression covers that choice.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAll() {
        // Deletes every system channel, including ones the map never held. Afterwards the mode
        // flag reads false and all stored versions are gone.
        notificationManager.notificationChannels.forEach {
            notificationManager.deleteNotificationChannel(it.id)
        }
        channelsByKey.clear()
        prefs.edit().clear().commit()
    }
}
