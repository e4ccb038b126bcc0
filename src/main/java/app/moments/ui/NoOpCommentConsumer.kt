package app.moments.ui

import com.dorlatra.app.data.model.MomentComment

/**
 * 空操作的 `(MomentComment) -> Unit` 回调，参数被忽略。
 */
object NoOpCommentConsumer : (MomentComment) -> Unit {
    override fun invoke(comment: MomentComment) {
    }
}
