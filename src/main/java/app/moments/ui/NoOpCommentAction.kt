package app.moments.ui

import com.dorlatra.app.data.model.MomentComment

/**
 * 空操作的 `(MomentComment) -> Unit` 回调，参数被忽略。
 */
object NoOpCommentAction : (MomentComment) -> Unit {
    /** The instance, by the name the lowered code reads it. */
    val INSTANCE: NoOpCommentAction get() = this

    /**
     * Ignores the comment; this one instance serves wherever a comment callback is required.
     */
    override fun invoke(comment: MomentComment) {
    }
}
