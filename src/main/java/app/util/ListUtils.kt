package app.util

/** The lowered code's `ListUtils.take` (Kotlin's take). */
object ListUtils {
    @JvmStatic fun <T> take(list: List<T>, count: Int): List<T> = list.take(count)
}
