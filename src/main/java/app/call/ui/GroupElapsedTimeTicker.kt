package app.call.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState

/**
 * 每秒刷新一次当前时间
 */
internal suspend fun GroupElapsedTimeTicker(timerState: MutableState<Long>) {
    while (true) {
        val now = SystemClock.elapsedRealtime()
        timerState.value = now

        kotlinx.coroutines.delay(1000)
    }
}
