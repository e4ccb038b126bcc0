package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

/** The same drafts as [ConversationCache], under the name the chat screen's graph gives it. */
class DraftStore(@ApplicationContext context: Context, unreadTracker: UnreadTracker) : ConversationCache(context, unreadTracker)
