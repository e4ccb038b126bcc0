package com.dorlatra.app.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject

@HiltViewModel
class ConversationFilesViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val localDatabase: LocalDatabase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel()
