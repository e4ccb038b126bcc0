package com.dorlatra.app.feature.chat

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject

@HiltViewModel
class MentionsViewModel @Inject constructor(
    private val chatRepository: ChatRepository
) : ViewModel()
