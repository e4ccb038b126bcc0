/*
 * Runs one 1:1 call at a time through a single CallState flow that the UI observes. init starts
 * six collectors on the given scope, one for each kind of socket event. call() and accept() move
 * the status out of IDLE or INCOMING; reject(), hangup() and the timeout finish in endCall(),
 * which leaves ENDED until consumeEnded() resets to IDLE. Media follows a fixed order:
 * startLocalMedia builds a fresh connection with the audio track, then adds video. ICE candidates
 * wait under iceLock in pendingIceCandidates until remoteDescriptionSet.
 */
package app.groupcall

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import app.events.SignalingClient
import app.notify.NotificationHelper
import com.dorlatra.app.core.call.CallForegroundService
import com.dorlatra.app.data.api.TurnApi
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack
import session.SessionManager

/** The 1:1 call: ringing, signalling over the socket and the WebRTC connection; outlives the call screen. */
class CallManager(
    @ApplicationContext val context: Context,
    val signaling: SignalingClient,
    val sessionManager: SessionManager,
    private val turnApi: TurnApi,
    val notifier: NotificationHelper,
    private val scope: CoroutineScope
) {
    /**
     * The one source of truth for the call. Setting a new CallState replaces every field,
     * including the mic and camera switches.
     */
    val state = MutableStateFlow(CallState())

    /**
     * Written on call setup and teardown and read from other threads, so the reference is
     * volatile.
     */
    @Volatile
    var peerConnection: PeerConnection? = null
    /**
     * Guards remoteDescriptionSet and pendingIceCandidates together; resetMedia clears both under
     * it.
     */
    val iceLock = Any()
    var remoteDescriptionSet = false
    val pendingIceCandidates = mutableListOf<IceCandidate>()

    @Volatile
    var remoteVideoTrack: VideoTrack? = null
    var localVideoTrack: VideoTrack? = null
    /** the GL context that the call screen's renderers share */
    val eglBase: EglBase by lazy { EglBase.create() }
    private var audioTrack: AudioTrack? = null
    private var capturer: CameraVideoCapturer? = null
    private var textureHelper: SurfaceTextureHelper? = null
    private var iceServers = emptyList<PeerConnection.IceServer>()
    private var ringtone: Ringtone? = null
    private var tone: ToneGenerator? = null
    private var timeout: Job? = null
    /**
     * Lazy, so initialize runs once before the first factory is built; the builder must not run
     * before initialize.
     */
    private val factory by lazy {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    init {
        scope.launch { collectIncomingCallsJob(this@CallManager) }
        scope.launch { collectCallResponses() }
        scope.launch { collectCallIce() }
        scope.launch { collectCallEnd() }
        scope.launch { collectOffersJob() }
        scope.launch { collectAnswersJob() }
    }

    /** Rings [peerId]; the call ends on both sides if nobody answers within a minute (on the main looper). */
    fun call(peerId: String, peerName: String, isVideo: Boolean) {
        // A whole new state, so any earlier call's connectedAt, mic and camera values go back to
        // their defaults.
        state.value = CallState(status = CallStatus.OUTGOING, peerId = peerId, peerName = peerName, isVideo = isVideo, isCaller = true)
        scope.launch { startCall(isVideo, peerId) }
        // The job is kept so that endCall can cancel it once the call is answered or ended some
        // other way.
        timeout = scope.launch(Dispatchers.Main) { endCallAfterTimeout() }
    }

    fun accept() {
        // Accepting is ignored unless a call is ringing in, so a second tap does nothing.
        if (state.value.status != CallStatus.INCOMING) return
        state.update { it.copy(status = CallStatus.CONNECTING) }
        scope.launch { endCallAction(this@CallManager, state.value) }
    }

    fun reject() {
        if (state.value.status != CallStatus.INCOMING) return
        // The caller is told "no" first, then local teardown runs.
        signaling.sendCallResponse(state.value.peerId, false)
        endCall()
    }

    fun hangup() {
        val current = state.value
        // No-op when there is no call or it has already ended. Otherwise the peer gets call:end
        // before the local teardown.
        if (current.status == CallStatus.IDLE || current.status == CallStatus.ENDED) return
        signaling.socket?.emit("call:end", JSONObject().put("to", current.peerId))
        endCall()
    }

    fun toggleMic() {
        // The state flips first and the track takes the new value. With no track yet, only the
        // state changes, and it is read when the track is created.
        state.update { it.copy(micEnabled = !it.micEnabled) }
        audioTrack?.setEnabled(state.value.micEnabled)
    }

    fun toggleCamera() {
        state.update { it.copy(cameraEnabled = !it.cameraEnabled) }
        localVideoTrack?.setEnabled(state.value.cameraEnabled)
    }

    fun switchCamera() {
        capturer?.switchCamera(null)
    }

    fun consumeEnded() {
        state.update { if (it.status == CallStatus.ENDED) CallState() else it }
    }

    /** Fetches the TURN servers for the next connection. */
    suspend fun prepare() {
        // On a failed or null fetch, or empty URLs, the previous iceServers stay in place.
        val turn = runCatching { turnApi.getCredentials() }.getOrNull() ?: return
        if (turn.urls.isNotEmpty()) {
            iceServers = listOf(PeerConnection.IceServer.builder(turn.urls).setUsername(turn.username).setPassword(turn.credential).createIceServer())
        }
    }

    fun prepareIncoming(isVideo: Boolean) {
        scope.launch { prepare() }
    }

    /** A new connection with the microphone's track. */
    fun resetMedia() {
        // Old media is torn down and the ICE queue cleared first, so candidates for the old
        // connection are not applied to the new one.
        closeMedia()
        synchronized(iceLock) {
            remoteDescriptionSet = false
            pendingIceCandidates.clear()
        }
        // Uses whatever iceServers are set now, so prepare() must have finished for TURN to be
        // used.
        val connection = factory.createPeerConnection(PeerConnection.RTCConfiguration(iceServers), PeerObserver(this))
        audioTrack = factory.createAudioTrack("audio0", factory.createAudioSource(MediaConstraints())).also {
            it.setEnabled(state.value.micEnabled)
            connection.addTrack(it, listOf("local"))
        }
        // Published only after the audio track is attached.
        peerConnection = connection
    }

    /** Adds the front camera's track for a video call. */
    fun configureVideo(isVideo: Boolean) {
        if (!isVideo) return
        val cameras = Camera2Enumerator(context)
        // Prefers a front camera, falls back to the first camera, and with no camera returns
        // without a video track.
        val name = cameras.deviceNames.firstOrNull { cameras.isFrontFacing(it) } ?: cameras.deviceNames.firstOrNull() ?: return
        val source = factory.createVideoSource(false)
        textureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
        capturer = cameras.createCapturer(name, null).also {
            it.initialize(textureHelper, context, source.capturerObserver)
            // Captures at 1280×720, 30 fps.
            it.startCapture(1280, 720, 30)
        }
        localVideoTrack = factory.createVideoTrack("video0", source).also {
            it.setEnabled(state.value.cameraEnabled)
            // Added only if a connection exists; otherwise the track exists but is not sent.
            peerConnection?.addTrack(it, listOf("local"))
        }
    }

    fun startLocalMedia(isVideo: Boolean) {
        // resetMedia must come first, because configureVideo adds its track to the connection that
        // resetMedia creates.
        resetMedia()
        configureVideo(isVideo)
    }

    fun sdpConstraints() = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", state.value.isVideo.toString()))
    }

    fun playRingtone() {
        // Any failure to get or play the ringtone is swallowed, leaving ringtone null or silent.
        ringtone = runCatching { RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)) }
            .getOrNull()?.also { runCatching { it.play() } }
    }

    fun stopRingtone() {
        ringtone?.let { runCatching { it.stop() } }
        ringtone = null
    }

    /**
     * Created once and reused, at volume 80 on the voice-call stream. If creation fails it returns
     * null and tries again on the next call.
     */
    fun toneGenerator(): ToneGenerator? =
        tone ?: runCatching { ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80) }.getOrNull().also { tone = it }

    /** Ends the call here (the peer has been told, or told us). */
    fun endCall() {
        // The no-answer timer is cancelled first, so it cannot end a later call.
        timeout?.cancel()
        stopRingtone()
        closeMedia()
        CallForegroundService.stop(context)
        // Only the status changes; peer and media fields stay readable until consumeEnded.
        state.update { it.copy(status = CallStatus.ENDED) }
    }

    private fun closeMedia() {
        peerConnection?.close()
        peerConnection = null
        // stopCapture failures are ignored so that dispose still runs.
        capturer?.let {
            runCatching { it.stopCapture() }
            it.dispose()
        }
        capturer = null
        textureHelper?.dispose()
        textureHelper = null
        localVideoTrack?.dispose()
        localVideoTrack = null
        audioTrack?.dispose()
        audioTrack = null
        // The remote track is only dropped here, not disposed.
        remoteVideoTrack = null
    }
}
