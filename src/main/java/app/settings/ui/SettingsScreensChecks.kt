package app.settings.ui

/** The settings screens' input checks under the name the lowered dialogs call (SettingsScreens.isValidTime). */
object SettingsScreens {
    /** A quiet-hours time "HH:MM" (00:00 to 23:59), as the quiet-hours dialog checks it. */
    @JvmStatic
    fun isValidTime(value: String): Boolean = Regex("([01]\\d|2[0-3]):[0-5]\\d").matches(value)
}
