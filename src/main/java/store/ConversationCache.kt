package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

class ConversationCache(@ApplicationContext private val context: Context, private val unreadTracker: UnreadTracker)
