package com.dorlatra.app.navigation

import androidx.lifecycle.ViewModel
import app.update.UpdateChecker
import com.dorlatra.app.data.api.ConfigApi
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import session.SessionManager

@HiltViewModel
class AppViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val configApi: ConfigApi,
    private val chatRepository: ChatRepository,
    private val updateChecker: UpdateChecker
) : ViewModel()
