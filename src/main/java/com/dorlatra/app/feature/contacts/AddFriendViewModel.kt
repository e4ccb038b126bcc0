package com.dorlatra.app.feature.contacts

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.GroupRepository
import javax.inject.Inject
import session.SessionManager

@HiltViewModel
class AddFriendViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    private val groupRepository: GroupRepository,
    private val sessionManager: SessionManager
) : ViewModel()
