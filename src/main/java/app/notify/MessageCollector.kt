/*
 * Receives each chat message from a flow and decides whether to vibrate. It works through a chain
 * of early returns: own, deleted or background messages stop first. Settings are refreshed next,
 * and disabled notifications or muted conversations stop it. A short vibration fires only when
 * vibration is enabled.
 */
package app.notify

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.dorlatra.app.data.model.Message
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector(val sync: ForegroundSettingsSync) : FlowCollector<Message> {

    override suspend fun emit(value: Message) {
        handleMessage(value)
    }

    suspend fun handleMessage(msg: Message) {
        val user = sync.sessionManager.currentUser()
        // With no current user, the comparison is against null.
        if (msg.sender_id == user?.id) return
        if (msg.deleted == 1) return
        // Messages are ignored unless at least one activity is started.
        if (sync.startedActivities.get() <= 0) return
        // The refresh comes before the flag checks so they read current values. It may suspend on
        // the mutex or the network.
        sync.refreshSettings()
        if (!NotificationSettings.messageNotify) return
        if (msg.conversation_id in NotificationSettings.mutedIds) return
        if (NotificationSettings.vibrate) {
            // runCatching swallows errors from the service lookup or from vibrate. The return
            // below leaves handleMessage itself, because runCatching is inline.
            runCatching {
                @Suppress("DEPRECATION")
                val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (sync.appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
                } else {
                    sync.appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                }
                if (v == null) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Produces a single 200 ms pulse at the device's default strength.
                    v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(200)
                }
            }
        }
    }
}
