package common

import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Message

/** Sets a screen flag for a message's action; kind 3: replying, the input bar asks for the keyboard. */
class MessageStateAction(private val kind: Int, private val message: Message, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> state.value = true
        }
    }
}
