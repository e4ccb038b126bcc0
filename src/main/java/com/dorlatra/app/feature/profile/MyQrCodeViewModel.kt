package com.dorlatra.app.feature.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import session.SessionManager

@HiltViewModel
class MyQrCodeViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val sessionManager: SessionManager
) : ViewModel()
