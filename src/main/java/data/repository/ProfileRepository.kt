package data.repository

import com.dorlatra.app.data.api.AuthApi
import com.dorlatra.app.data.api.UserApi
import com.dorlatra.app.data.model.User
import com.dorlatra.app.data.model.UpdateSettingsBody
import com.dorlatra.app.data.model.UserSettings

class ProfileRepository(val api: UserApi, private val authApi: AuthApi) {

    /** The logged-in user's profile as the server has it. */
    suspend fun loadProfile(): User = api.me()

    /** The bytes of my QR code image. */
    suspend fun fetchQrCode(): ByteArray = api.qrcode().use { it.bytes() }

    suspend fun settings(): UserSettings = api.settings()

    /** Ends the account's sessions on every other device. */
    suspend fun logoutOthers() = authApi.logoutOthers()

    /** Sets how many days of my moments others may see (0: all). */
    suspend fun updateSettings(momentsVisibleDays: Int): UserSettings =
        api.updateSettings(UpdateSettingsBody(momentsVisibleDays = momentsVisibleDays))

    /** An account saved on this device, as the account switcher shows it. */
    data class Account(
        val id: String,
        val name: String,
        val avatarUrl: String,
        val avatar: String,
        val email: String
    )
}
