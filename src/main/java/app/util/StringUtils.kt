package app.util

/** The lowered code's `StringUtils.isBlank` (Kotlin's isNullOrBlank). */
object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
