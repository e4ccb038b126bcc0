package com.dorlatra.app.feature.sessions

import androidx.lifecycle.ViewModel
import com.dorlatra.app.data.api.AuthApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SessionsViewModel @Inject constructor(
    private val authApi: AuthApi
) : ViewModel()
