package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormat {
    /** When a moment was posted ([seconds] since the epoch): 刚刚, N分钟前, N小时前, N天前, or the date. */
    @JvmStatic
    fun formatTime(seconds: Long): String {
        val ago = System.currentTimeMillis() / 1000 - seconds
        return when {
            ago < 60 -> "刚刚"
            ago < 3600 -> "${ago / 60}分钟前"
            ago < 86400 -> "${ago / 3600}小时前"
            ago < 30 * 86400 -> "${ago / 86400}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds * 1000))
        }
    }
}
