package app.util

/** An array's values as a list (ComposeUtils.callWithArgs, unused). */
object ArrayUtils {
    @JvmStatic
    fun fromArray(values: Array<*>): List<Any?> = values.toList()
}
