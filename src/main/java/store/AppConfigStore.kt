/*
 * Opens the private "vxin_config" preferences file from the context and keeps the Json and
 * TokenStore given to its constructor.
 */
package store

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.json.Json

/** The server's app config, cached. */
class AppConfigStore(
    @ApplicationContext context: Context,
    private val json: Json,
    private val tokenStore: TokenStore
) {
    private val prefs = context.getSharedPreferences("vxin_config", Context.MODE_PRIVATE)
}
