package net

import kotlinx.serialization.json.Json
import store.TokenStore

class AuthInterceptor(private val tokenStore: TokenStore, private val json: Json)
