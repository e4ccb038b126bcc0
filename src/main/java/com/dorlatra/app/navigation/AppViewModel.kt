package com.dorlatra.app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.FeaturesLoader
import app.update.UpdateChecker
import com.dorlatra.app.data.api.ConfigApi
import com.dorlatra.app.data.model.Features
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.SessionManager

/** The app's root state: whether a user is logged in, and the server's feature switches. */
@HiltViewModel
class AppViewModel @Inject constructor(
    val sessionManager: SessionManager,
    val configApi: ConfigApi,
    val chatRepository: ChatRepository,
    private val updateChecker: UpdateChecker
) : ViewModel() {
    val _features = MutableStateFlow(Features())
    val features: StateFlow<Features> = _features.asStateFlow()

    val loggedIn: StateFlow<Boolean> = sessionManager.loggedIn

    init {
        // The features are the logged-in server's: loaded at each login, then kept current by the socket
        viewModelScope.launch { loggedIn.collect { if (it) loadFeatures() } }
        viewModelScope.launch { chatRepository.updates.collect { _features.value = it } }
    }

    fun loadFeatures() {
        viewModelScope.launch { FeaturesLoader(this@AppViewModel).run() }
    }

    fun logout() {
        viewModelScope.launch { sessionManager.logout() }
    }
}
