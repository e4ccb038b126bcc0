package com.dorlatra.app.feature.callhistory

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.ProfileRepository
import javax.inject.Inject

@HiltViewModel
class CallHistoryViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val contactRepository: ContactRepository,
    private val localDatabase: LocalDatabase
) : ViewModel()
