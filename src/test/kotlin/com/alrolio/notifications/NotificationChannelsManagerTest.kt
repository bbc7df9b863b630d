/*
 * Tests the channels manager against the system notification manager. The cases are: static
 * channels and versions saved at start, recreation when a saved version differs, on-demand
 * channels by id and sound, block checks that fall back to the versioned default channel, and
 * clearing everything.
 */
package com.alrolio.notifications

import android.app.NotificationManager
import android.net.Uri
import branded.io.editorx.iseep.R
import com.alrolio.AppTest
import com.alrolio.notifications.channels.NotificationChannelsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The static channels that WixApplication creates at start, and the manager's other jobs. */
class NotificationChannelsManagerTest : AppTest() {
    /**
     * The system id of general: prefix, id, then "#v" with the default version and no sound part.
     */
    private val general = "notificationchannelid_general#v80720"
    private val manager get() = NotificationChannelsManager.getInstance(app)
    /**
     * Saved versions are stored here, keyed by channel id.
     */
    private val prefs get() = app.getSharedPreferences("notification_channels", 0)

    @Test
    fun firstRunCreatesStaticChannelsAndSavesVersions() {
        // Nothing is called in this test. The app's onCreate has already created the channel and
        // stored version 80720 under "general".
        assertEquals(listOf(general), notificationManager.notificationChannels.map { it.id })
        assertEquals(80720, prefs.getInt("general", 0))
    }

    @Test
    fun changedVersionIsDeletedAndRecreated() {
        // commit writes synchronously. ShadowLog.clear then leaves only the logs from the
        // createChannels call below.
        prefs.edit().putInt("general", 1).commit()
        ShadowLog.clear()
        NotificationChannelsManager(app).createChannels()
        // Stored version 1 no longer matches 80720, so the system channel is deleted with a log
        // line and recreated, and 80720 is saved again.
        assertTrue(ShadowLog.getLogsForTag("WixNotifications").any { it.msg == "Removing [sys] old channel $general" })
        assertEquals(listOf(general), notificationManager.notificationChannels.map { it.id })
        assertEquals(80720, prefs.getInt("general", 0))
    }

    @Test
    fun getByIdAndSound() {
        // For id general, any sound returns the same object, the static channel.
        assertSame(manager.getByIdAndSound("general", "chat"), manager.getByIdAndSound("general", "transaction"))
        // The unknown id promo_offers is created on request. Its name is the id with the
        // underscore replaced by a space, and its sound is R.raw.chat. A repeated request returns
        // the same object.
        val promo = manager.getByIdAndSound("promo_offers", "chat")!!
        val system = channel("notificationchannelid_promo_offers#sound_chat")
        assertEquals("promo offers", system.name)
        assertEquals(Uri.parse("android.resource://${app.packageName}/${R.raw.chat}"), system.sound)
        assertSame(promo, manager.getByIdAndSound("promo_offers", "chat"))
    }

    @Test
    fun isChannelBlockedBySoundThenDefaultVersion() {
        // Creates the promo/chat channel so that it can then be blocked.
        manager.getByIdAndSound("promo", "chat")
        channel("notificationchannelid_promo#sound_chat").importance = NotificationManager.IMPORTANCE_NONE
        assertTrue(manager.isChannelBlocked("promo", "chat"))
        // No general/chat channel exists, so the check falls back to the general#v80720 channel.
        // That channel blocks only after its own importance is set to NONE.
        assertFalse(manager.isChannelBlocked("general", "chat"))
        channel(general).importance = NotificationManager.IMPORTANCE_NONE
        assertTrue(manager.isChannelBlocked("general", "chat"))
        // An unknown id with no sound is not blocked.
        assertFalse(manager.isChannelBlocked("missing", null))
    }

    @Test
    fun clearAllDeletesChannelsAndState() {
        // clearAll removes every system channel and empties the "notification_channels"
        // preferences.
        manager.clearAll()
        assertTrue(notificationManager.notificationChannels.isEmpty())
        assertTrue(prefs.all.isEmpty())
    }
}
