package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

/** The access and refresh tokens and the server address the user logged in to. */
class TokenStore(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("vxin_tokens", Context.MODE_PRIVATE)

    var accessToken: String?
        get() = prefs.getString("access_token", null)
        set(value) = prefs.edit().putString("access_token", value).apply()

    var refreshToken: String?
        get() = prefs.getString("refresh_token", null)
        set(value) = prefs.edit().putString("refresh_token", value).apply()

    var serverUrl: String
        get() = prefs.getString("server_url", null).orEmpty()
        set(value) = prefs.edit().putString("server_url", value.trim()).apply()

    /** The server address as a base URL ending in '/', or a placeholder until one is given. */
    fun baseUrl(): String {
        val url = serverUrl.ifBlank { return "http://localhost/" }
        val withScheme = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    fun clear() {
        prefs.edit().remove("access_token").remove("refresh_token").apply()
    }
}
