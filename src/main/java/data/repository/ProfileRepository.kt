package data.repository

import com.dorlatra.app.data.api.AuthApi
import com.dorlatra.app.data.api.UserApi

class ProfileRepository(val api: UserApi, private val authApi: AuthApi)
