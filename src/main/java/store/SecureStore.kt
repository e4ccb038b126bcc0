package store

import android.content.Context
import com.dorlatra.app.data.model.User
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import kotlinx.serialization.json.Json

/** The logged-in user and this device's id, kept across restarts. */
class SecureStore(@ApplicationContext context: Context, private val tokenStore: TokenStore) {
    private val prefs = context.getSharedPreferences("vxin_secure", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    val deviceId: String
        get() = prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    var user: User?
        get() = prefs.getString("user", null)?.let { runCatching { json.decodeFromString(User.serializer(), it) }.getOrNull() }
        set(value) = prefs.edit().putString("user", value?.let { json.encodeToString(User.serializer(), it) }).apply()
}
