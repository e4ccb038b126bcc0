package com.dorlatra.app.feature.profile

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import media.GroupManager
import session.SessionManager

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    private val profileRepository: ProfileRepository,
    private val groupManager: GroupManager,
    private val localDatabase: LocalDatabase
) : ViewModel()
