package com.dorlatra.app.feature.call

import androidx.lifecycle.ViewModel
import app.events.SignalingClient
import app.groupcall.GroupCallManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GroupCallViewModel @Inject constructor(
    private val groupCallManager: GroupCallManager,
    private val signalingClient: SignalingClient
) : ViewModel()
