package store

import android.content.Context
import com.dorlatra.app.data.model.User
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The logged-in user, the accounts saved on this device and this device's id, kept across restarts. */
class SecureStore(@ApplicationContext context: Context, private val tokenStore: TokenStore) {
    private val prefs = context.getSharedPreferences("vxin_secure", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }
    private val accountList = ListSerializer(SavedAccount.serializer())

    val deviceId: String
        get() = prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    var user: User?
        get() = prefs.getString("user", null)?.let { runCatching { json.decodeFromString(User.serializer(), it) }.getOrNull() }
        set(value) = prefs.edit().putString("user", value?.let { json.encodeToString(User.serializer(), it) }).apply()

    var accounts: List<SavedAccount>
        get() = prefs.getString("accounts", null)?.let { runCatching { json.decodeFromString(accountList, it) }.getOrNull() }.orEmpty()
        set(value) = prefs.edit().putString("accounts", json.encodeToString(accountList, value)).apply()

    /** Saves the active account with its current tokens. */
    fun saveActiveAccount() {
        val active = user ?: return
        val account = SavedAccount(active, tokenStore.accessToken.orEmpty(), tokenStore.refreshToken.orEmpty(), tokenStore.serverUrl)
        accounts = listOf(account) + accounts.filterNot { it.user.id == active.id }
    }
}

/** An account logged in on this device, with what it takes to switch back to it. */
@Serializable
data class SavedAccount(val user: User, val accessToken: String, val refreshToken: String, val serverUrl: String)
