package preferences

/** The app's appearance: follow the system, or always light or dark. */
enum class ThemeOption { SYSTEM, LIGHT, DARK }
