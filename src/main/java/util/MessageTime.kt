package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The time header over a chat's messages: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date. */
fun formatMessageTime(epochSeconds: Long): String {
    val date = Date(epochSeconds * 1000)
    val then = Calendar.getInstance().apply { time = date }
    val now = Calendar.getInstance()
    val sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
    val days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
    val pattern = when {
        sameYear && days == 0 -> "HH:mm"
        sameYear && days == 1 -> "昨天 HH:mm"
        sameYear -> "MM-dd HH:mm"
        else -> "yyyy-MM-dd HH:mm"
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
