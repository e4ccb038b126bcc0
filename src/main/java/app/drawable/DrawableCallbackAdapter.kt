package app.drawable

import android.graphics.drawable.Drawable
import graphics.WrapperDrawable
import painter.DrawableHolder
import painter.intrinsicSizeOf
import painter.mainHandler

/**
 * Kind 0 forwards to an optional callback, kind 1 to a WrapperDrawable, and any other kind to a
 * DrawableHolder. A target of another type throws ClassCastException.
 */
class DrawableCallbackAdapter( // 实现 Drawable.Callback 接口，用于在 Drawable 变化时通知 UI
    var target: Any?,
    val kind: Int,
) : Drawable.Callback {
    /**
     * In the last branch, the size is read from the holder's drawable, not the drawable argument.
     */
    override fun invalidateDrawable(drawable: Drawable) = when(kind) { // 标记 Drawable 过期，触发重绘
        0 -> Unit // 此模式下不做处理
        1 -> (target as WrapperDrawable).invalidateSelf() // 调用宿主 Drawable 的自我失效通知
        else -> (target as DrawableHolder).run { invalidateCount.value++; sizeState.value = intrinsicSizeOf(this.drawable) } // 更新动画版本号，触发重组
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, whenTime: Long) = when(kind) { // 在指定时间执行任务
        // A null target makes scheduling a no-op.
        0 -> (target as Drawable.Callback?)?.scheduleDrawable(drawable, runnable, whenTime) ?: Unit // 转调上层回调（若已设置）
        1 -> (target as WrapperDrawable).scheduleSelf(runnable, whenTime) // 调用宿主 Drawable 的定时调度
        else -> { mainHandler.postAtTime(runnable, whenTime); Unit } // 在 Handler 上调度任务
    }

    /**
     * Runnables posted through mainHandler are removed here, matching the last branch of
     * scheduleDrawable.
     */
    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) = when(kind) { // 取消已调度的任务
        0 -> (target as Drawable.Callback?)?.unscheduleDrawable(drawable, runnable) ?: Unit // 转调上层回调（若已设置）
        1 -> (target as WrapperDrawable).unscheduleSelf(runnable) // 调用宿主 Drawable 的取消调度
        else -> mainHandler.removeCallbacks(runnable) // 从 Handler 移除任务
    }
}
