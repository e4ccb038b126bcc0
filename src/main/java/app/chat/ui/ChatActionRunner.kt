/*
 * Wraps a ChatViewModel and an action number as a no-argument function. Invoking it runs the
 * matching view-model call, and any number outside 0–4 exits multi-select.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel

// 按 action 序号执行对应的聊天页操作
internal class ChatActionRunner(
    private val vm: ChatViewModel,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> vm.openSearch()
            1 -> vm.exitMultiSelect()
            2 -> vm.batchDeleteSelected()
            3 -> vm.cancelReply()
            4 -> vm.loadEarlier()
            else -> vm.exitMultiSelect()
        }
    }
}
