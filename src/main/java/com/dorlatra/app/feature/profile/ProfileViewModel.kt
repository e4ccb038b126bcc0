package com.dorlatra.app.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import media.GroupManager
import session.SessionManager

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val profileRepository: ProfileRepository,
    private val groupManager: GroupManager,
    private val localDatabase: LocalDatabase
) : ViewModel() {

    /** The accounts saved on this device. */
    val accounts: StateFlow<List<ProfileRepository.Account>> = sessionManager.accounts
        .map { list ->
            list.map { a ->
                ProfileRepository.Account(
                    id = a.user.id,
                    name = a.user.username,
                    avatarUrl = a.user.avatar.takeIf { it.isNotBlank() }?.let(localDatabase::resolve).orEmpty(),
                    avatar = a.user.avatar,
                    email = a.user.phone
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val activeAccountId: String? get() = sessionManager.currentUser()?.id

    fun switchAccount(account: ProfileRepository.Account) = sessionManager.switchAccount(account.id)

    fun removeAccount(account: ProfileRepository.Account) {
        viewModelScope.launch { sessionManager.removeAccount(account.id) }
    }
}
