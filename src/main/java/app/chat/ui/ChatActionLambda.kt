/*
 * Handles one-argument chat callbacks: kind 0 sends the given Sticker and sets the shared flag to
 * false, and any other kind reads a permission result map and may start a call.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Sticker
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlin.jvm.internal.Lambda

class ChatActionLambda(
    val kind: Int,
    val state: MutableState<Boolean?>,
    val viewModel: ChatViewModel,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val sticker = p1 as Sticker
                viewModel.sendSticker(sticker)
                state.value = false
            }
            else -> {
                val selection = p1 as Map<*, *>
                ChatComposables.durationOptions
                val callType = state.value
                // The pending call type is read and then cleared before any check, so each result
                // map uses it up once. A null value means no call was pending, and nothing starts.
                state.value = null
                if (callType == null) return
                // Only start the call when every requested permission was granted.
                if (selection.values.all { it as Boolean }) {
                    if (viewModel.isGroup) {
                        viewModel.startGroupCall(callType)
                    } else {
                        viewModel.startCall(callType)
                    }
                }
            }
        }
    }
}
