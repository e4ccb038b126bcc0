package app.gallery

import store.SecureStore
import store.TokenStore

/** Resolves the server's media URLs: a relative one against the server address. */
class MediaUrlResolver(private val tokenStore: TokenStore, private val secureStore: SecureStore) {
    /**
     * Resolves a relative path such as "/media/a.jpg" to baseUrl() + "media/a.jpg"; removePrefix
     * drops only one leading slash.
     */
    fun resolve(url: String): String = when {
        // A blank URL is returned as is instead of turning into the bare server address.
        url.isBlank() -> url
        url.startsWith("http://") || url.startsWith("https://") -> url
        // Local content and file URIs pass through unchanged.
        url.startsWith("content:") || url.startsWith("file:") -> url
        else -> tokenStore.baseUrl() + url.removePrefix("/")
    }
}
