package com.dorlatra.app.feature.call

import androidx.lifecycle.ViewModel
import app.events.GroupCallInviteEvent
import app.events.SignalingClient
import app.groupcall.GroupCallManager
import app.groupcall.GroupCallState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.EglBase
import org.webrtc.VideoTrack

@HiltViewModel
class GroupCallViewModel @Inject constructor(
    private val groupCallManager: GroupCallManager,
    private val signalingClient: SignalingClient
) : ViewModel() {
    /** The group call in progress; it lives in the GroupCallManager and outlasts the screen. */
    val state: StateFlow<GroupCallState> = groupCallManager.state.asStateFlow()

    /** Invites to other group calls while this screen is open. */
    val inviteEvents: Flow<GroupCallInviteEvent> = signalingClient.groupCallInvite

    val eglBaseContext: EglBase.Context get() = groupCallManager.eglBase.eglBaseContext

    /** Each peer's video track, by user id. */
    val remoteTracks: StateFlow<Map<String, VideoTrack>> = groupCallManager.remoteTracks.asStateFlow()

    fun localTrack(): VideoTrack? = groupCallManager.localVideoTrack

    fun join(callId: String, isVideo: Boolean) = groupCallManager.join(callId, isVideo)

    fun hangup() = groupCallManager.endCall()

    fun consumeEnded() = groupCallManager.consumeEnded()
}
