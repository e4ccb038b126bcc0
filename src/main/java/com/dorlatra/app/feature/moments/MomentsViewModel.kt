package com.dorlatra.app.feature.moments

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.MomentRepository
import data.repository.ProfileRepository
import javax.inject.Inject
import session.SessionManager

@HiltViewModel
class MomentsViewModel @Inject constructor(
    private val momentRepository: MomentRepository,
    private val profileRepository: ProfileRepository,
    private val localDatabase: LocalDatabase,
    private val sessionManager: SessionManager
) : ViewModel()
