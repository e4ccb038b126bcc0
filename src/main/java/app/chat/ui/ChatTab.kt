package app.chat.ui

/** The tabs of a conversation's files; [type] filters the server's list (null: all); [label] is the tab's text. */
enum class ChatTab(val type: String?, val label: String) { ALL(null, "全部"), IMAGE("image", "图片"), FILE("file", "文件") }
