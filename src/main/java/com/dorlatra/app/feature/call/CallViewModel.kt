package com.dorlatra.app.feature.call

import androidx.lifecycle.ViewModel
import app.groupcall.CallManager
import app.groupcall.CallState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.EglBase
import org.webrtc.VideoTrack

@HiltViewModel
class CallViewModel @Inject constructor(
    private val callManager: CallManager
) : ViewModel() {
    /** The call in progress; it lives in the CallManager and outlasts the screen. */
    val state: StateFlow<CallState> = callManager.state.asStateFlow()

    val eglBaseContext: EglBase.Context get() = callManager.eglBase.eglBaseContext

    /** The camera's track (a video call), and the peer's once it arrived ([CallState.videoEnabled]). */
    fun localTrack(): VideoTrack? = callManager.localVideoTrack

    fun remoteTrack(): VideoTrack? = callManager.remoteVideoTrack

    fun accept() = callManager.accept()

    fun reject() = callManager.reject()

    fun hangup() = callManager.hangup()

    fun toggleMic() = callManager.toggleMic()

    fun toggleCamera() = callManager.toggleCamera()

    fun switchCamera() = callManager.switchCamera()

    fun consumeEnded() = callManager.consumeEnded()
}
