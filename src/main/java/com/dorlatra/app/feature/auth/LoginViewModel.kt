package com.dorlatra.app.feature.auth

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.AuthRepository
import javax.inject.Inject
import session.SessionManager
import store.TokenStore

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager,
    private val tokenStore: TokenStore
) : ViewModel()
