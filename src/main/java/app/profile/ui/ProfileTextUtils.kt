package app.profile.ui

/** The text and list helpers the profile's lowered bodies name (InviteFriendContent, ChangePhoneContent). */
object StringUtils {
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}

object ListUtils {
    @JvmStatic
    fun <T> take(list: List<T>, count: Int): List<T> = list.take(count)
}
