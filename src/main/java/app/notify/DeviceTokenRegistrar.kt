/*
 * Registers a device token with the backend through the push manager's API and logs whether it
 * worked.
 */
package app.notify

import android.util.Log
import com.dorlatra.app.data.model.DeviceTokenRequest
import notify.PushManager

suspend fun registerDeviceToken(pushManager: PushManager, token: String) {
    // Any exception is caught and only logged, so it never reaches the caller.
    kotlin.runCatching {
        pushManager.api.registerToken(DeviceTokenRequest(token))
    }.onSuccess { Log.i("PushManager", "✅ 新 token 已注册到后端") }
        .onFailure { Log.e("PushManager", "❌ 新 token 注册失败: ${it.message}") }
}
