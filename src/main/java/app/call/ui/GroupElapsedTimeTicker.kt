/*
 * Stores SystemClock.elapsedRealtime in timerState every second, looping until the coroutine is
 * cancelled during a delay.
 */
package app.call.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState

/**
 * 每秒刷新一次当前时间
 */
internal suspend fun GroupElapsedTimeTicker(timerState: MutableState<Long>) {
    while (true) {
        timerState.value = SystemClock.elapsedRealtime()

        kotlinx.coroutines.delay(1000)
    }
}
