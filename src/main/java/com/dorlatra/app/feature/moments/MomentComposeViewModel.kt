package com.dorlatra.app.feature.moments

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ContactRepository
import data.repository.MomentRepository
import javax.inject.Inject
import media.GroupManager

@HiltViewModel
class MomentComposeViewModel @Inject constructor(
    private val momentRepository: MomentRepository,
    private val contactRepository: ContactRepository,
    private val groupManager: GroupManager
) : ViewModel()
