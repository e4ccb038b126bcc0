package com.dorlatra.app.feature.group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.GroupRepository
import javax.inject.Inject
import media.GroupManager
import session.SessionManager

@HiltViewModel
class GroupInfoViewModel @Inject constructor(
    private val groupRepository: GroupRepository,
    private val groupManager: GroupManager,
    private val localDatabase: LocalDatabase,
    private val sessionManager: SessionManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel()
