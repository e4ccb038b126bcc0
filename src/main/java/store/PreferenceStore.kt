package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

/** The messages of each conversation cached on this device. */
class PreferenceStore(@ApplicationContext private val context: Context, private val unreadTracker: UnreadTracker) {
    private val prefs = context.getSharedPreferences("vxin_msg_cache", Context.MODE_PRIVATE)

    /** Drops every cached message. */
    fun clear() = prefs.edit().clear().apply()
}
