package data.repository

import com.dorlatra.app.data.api.AuthApi
import com.dorlatra.app.data.api.UserApi

class ProfileRepository(val api: UserApi, private val authApi: AuthApi) {

    /** An account saved on this device, as the account switcher shows it. */
    data class Account(
        val id: String,
        val name: String,
        val avatarUrl: String,
        val avatar: String,
        val email: String
    )
}
