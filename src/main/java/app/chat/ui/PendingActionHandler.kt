package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

// actionType 0 retries the pending upload, any other value dismisses it.
internal class PendingActionHandler(
    private val viewModel: ChatViewModel,
    private val pendingMessage: PendingUpload,
    private val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        // Any nonzero value, including a negative one, takes the dismiss branch.
        if (actionType == 0) {
            viewModel.retryPending(pendingMessage.tempId)
        } else {
            viewModel.dismissFailedPending(pendingMessage.tempId)
        }
    }
}
