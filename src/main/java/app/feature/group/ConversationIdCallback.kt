/*
 * Wraps a string callback as a no-argument function that, when invoked, passes the view model's
 * conversationId, read at call time rather than at construction.
 */
package app.feature.group

import com.dorlatra.app.feature.group.GroupInfoViewModel

/** 以当前会话 id 调用回调 */
class ConversationIdCallback(
    private val kind: Int, // 调用点序号，两个分支行为相同
    private val callback: (String) -> Unit, // 回调函数
    private val viewModel: GroupInfoViewModel // 所属 ViewModel
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback(viewModel.conversationId)
            else -> callback(viewModel.conversationId)
        }
    }
}
