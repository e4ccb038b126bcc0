package com.dorlatra.app.feature.auth

import androidx.lifecycle.ViewModel
import com.dorlatra.app.data.api.ConfigApi
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.AuthRepository
import javax.inject.Inject
import session.SessionManager

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager,
    private val configApi: ConfigApi
) : ViewModel()
