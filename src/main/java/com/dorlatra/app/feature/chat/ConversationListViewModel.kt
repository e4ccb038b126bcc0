package com.dorlatra.app.feature.chat

import androidx.lifecycle.ViewModel
import app.gallery.LocalDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.ChatRepository
import javax.inject.Inject
import session.SessionManager
import store.ConversationCache

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val sessionManager: SessionManager,
    private val localDatabase: LocalDatabase,
    private val conversationCache: ConversationCache
) : ViewModel()
