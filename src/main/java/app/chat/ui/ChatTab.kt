package app.chat.ui

/** The tabs of a conversation's files; [type] filters the server's list (null: all). */
enum class ChatTab(val type: String?) { ALL(null), IMAGE("image"), FILE("file") }
