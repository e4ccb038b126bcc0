package store

import android.content.Context
import com.dorlatra.app.data.model.UserSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import preferences.ThemeOption

/** The settings kept on this device: the appearance, and the account's settings as last read from the server. */
class SettingsStore(@ApplicationContext private val context: Context) {
    private val prefs = context.getSharedPreferences("vxin_settings", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    var themeMode: ThemeOption
        get() = prefs.getString("theme", null)?.let { runCatching { ThemeOption.valueOf(it) }.getOrNull() } ?: ThemeOption.SYSTEM
        set(value) { prefs.edit().putString("theme", value.name).apply(); theme.value = value }

    /** The appearance as it changes: MainActivity's theme and the appearance screen follow it. */
    val theme = MutableStateFlow(themeMode)

    var settings: UserSettings
        get() = prefs.getString("settings", null)?.let { runCatching { json.decodeFromString(UserSettings.serializer(), it) }.getOrNull() } ?: UserSettings()
        set(value) = prefs.edit().putString("settings", json.encodeToString(UserSettings.serializer(), value)).apply()
}
