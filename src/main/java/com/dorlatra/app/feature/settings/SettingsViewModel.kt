package com.dorlatra.app.feature.settings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ProfileRepository
import javax.inject.Inject
import store.SettingsStore

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsStore: SettingsStore
) : ViewModel()
