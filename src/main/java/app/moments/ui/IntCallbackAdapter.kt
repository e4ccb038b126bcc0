/*
 * A zero-argument callback that holds a target and an Int, and picks what to call from kind.
 */
package app.moments.ui

import com.dorlatra.app.feature.moments.MomentsViewModel

/**
 * 按 `kind` 分发：0、1 把 `value` 交给 (Int) -> Unit 回调，其余调用 MomentsViewModel.setVisibleDays(value)。
 */
class IntCallbackAdapter(
    val target: Any?,
    val value: Int,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Kinds 0 and 1 do the same thing. Any other kind casts target to MomentsViewModel, so a
     * target of another type throws ClassCastException.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            (target as ((Int) -> Unit)).invoke(value)
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (target as ((Int) -> Unit)).invoke(value)
        }
        else -> {
            (target as MomentsViewModel).setVisibleDays(value)
        }
    }
}
