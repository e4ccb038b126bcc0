package actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.dorlatra.app.data.model.Message
import com.dorlatra.app.feature.chat.ChatViewModel

/**
 * A message's actions that need more than the ViewModel: kind 4 opens the edit dialog on the message
 * ([state] holds the message being edited), kind 5 copies its text ("已复制").
 */
class MessageCallback private constructor(
    private val kind: Int,
    private val message: Message,
    private val viewModel: ChatViewModel,
    private val context: Context?,
    private val state: MutableState<Message?>?,
) : () -> Unit {
    constructor(context: Context, viewModel: ChatViewModel, message: Message, kind: Int) : this(kind, message, viewModel, context, null)
    constructor(message: Message, viewModel: ChatViewModel, state: MutableState<Message?>, kind: Int) : this(kind, message, viewModel, null, state)

    override fun invoke() {
        when (kind) {
            4 -> state!!.value = message
            else -> {
                val ctx = context!!
                ctx.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("message", message.content))
                Toast.makeText(ctx, "已复制", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
