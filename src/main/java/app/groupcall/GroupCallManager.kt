/*
 * Runs a group call as a mesh, with one GroupPeer per other member, looked up by user id in
 * peerSessions. Local audio and video tracks are created once by enableMedia and attached to each
 * connection only when getOrCreatePeer first creates it, so enableMedia has to run before peers
 * appear. Each GroupPeer queues ICE candidates under its own lock until flushPendingIce marks it
 * ready. init starts ten collectors on the scope for the group socket events. endCall announces
 * leaving, closes every connection, frees the local media and sets ENDED, and consumeEnded then
 * resets the state.
 */
package app.groupcall

import android.content.Context
import app.events.SignalingClient
import app.notify.NotificationHelper
import com.dorlatra.app.data.api.TurnApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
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

/** One connection of the group call's mesh; candidates wait until its remote description is set. */
class GroupPeer(val connection: PeerConnection) {
    /**
     * Guards ready and pendingCandidates together, so a candidate is either queued or applied
     * directly, never lost between the two.
     */
    val lock = Any()
    var ready = false
    val pendingCandidates = mutableListOf<IceCandidate>()
}

/** The group call: a mesh of peer connections, one for each other member, signalled over the socket. */
class GroupCallManager(
    @ApplicationContext private val context: Context,
    val signaling: SignalingClient,
    private val sessionManager: SessionManager,
    private val turnApi: TurnApi,
    val inviteNotifier: NotificationHelper,
    private val scope: CoroutineScope
) {
    val state = MutableStateFlow(GroupCallState())
    /**
     * A concurrent map, because the collectors launched in init run on the shared scope and may
     * touch peers at the same time.
     */
    val peerSessions = ConcurrentHashMap<String, GroupPeer>()
    /**
     * Remote video tracks by user id. The map is replaced on each change rather than changed in
     * place, so collectors see each new value.
     */
    val remoteTracks = MutableStateFlow<Map<String, VideoTrack>>(emptyMap())
    val eglBase: EglBase by lazy { EglBase.create() }
    var localVideoTrack: VideoTrack? = null
    private var audioTrack: AudioTrack? = null
    private var capturer: CameraVideoCapturer? = null
    private var textureHelper: SurfaceTextureHelper? = null
    private var iceServers = emptyList<PeerConnection.IceServer>()
    private val factory by lazy {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions())
        PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    init {
        scope.launch { collectGroupCallStarted(this@GroupCallManager) }
        scope.launch { collectGroupCallEnded(this@GroupCallManager) }
        scope.launch { collectGroupCallInvite(this@GroupCallManager) }
        scope.launch { collectGroupCallPeers(this@GroupCallManager) }
        scope.launch { collectGroupPeerJoined(this@GroupCallManager) }
        scope.launch { collectGroupAnswers(this@GroupCallManager) }
        scope.launch { collectGroupOffersJob(this@GroupCallManager) }
        scope.launch { collectGroupPeerLeft() }
        scope.launch { collectGroupCallError() }
        scope.launch { collectGroupIce() }
    }

    /** Starts a group call in the conversation; its other members are invited. */
    fun startCall(conversationId: String, isVideo: Boolean) {
        // Camera on only for video calls; the rest of the state starts from defaults.
        state.value = GroupCallState(conversationId = conversationId, isVideo = isVideo, cameraEnabled = isVideo)
        scope.launch { start(isVideo, conversationId) }
    }

    fun join(callId: String, isVideo: Boolean) {
        // Joining records the callId at once, so endCall can send group_call:leave for it.
        state.value = GroupCallState(callId = callId, isVideo = isVideo, cameraEnabled = isVideo)
        scope.launch { groupCallJoinCoroutine(this@GroupCallManager, isVideo, callId) }
    }

    /** Fetches the TURN servers for the mesh. */
    suspend fun ensureReady() {
        // Same rule as the 1:1 call: a failed fetch or empty URLs leave the old servers in place.
        val turn = runCatching { turnApi.getCredentials() }.getOrNull() ?: return
        if (turn.urls.isNotEmpty()) {
            iceServers = listOf(PeerConnection.IceServer.builder(turn.urls).setUsername(turn.username).setPassword(turn.credential).createIceServer())
        }
    }

    /** The microphone's track, and the front camera's for a video call. */
    fun enableMedia(isVideo: Boolean) {
        // Audio is always created. Video needs a front camera; without one the call goes on as
        // audio only and localTrackReady stays false.
        audioTrack = factory.createAudioTrack("audio0", factory.createAudioSource(MediaConstraints()))
        if (isVideo) {
            val cameras = Camera2Enumerator(context)
            cameras.deviceNames.firstOrNull { cameras.isFrontFacing(it) }?.let { name ->
                val source = factory.createVideoSource(false)
                textureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
                capturer = cameras.createCapturer(name, null).also {
                    it.initialize(textureHelper, context, source.capturerObserver)
                    // Captures at 1280×720, 30 fps.
                    it.startCapture(1280, 720, 30)
                }
                localVideoTrack = factory.createVideoTrack("video0", source)
            }
        }
        state.update { it.copy(localTrackReady = localVideoTrack != null) }
    }

    /**
     * computeIfAbsent gives each user exactly one connection, even under concurrent calls. Tracks
     * are attached only at creation, so tracks made later are not added to existing peers.
     */
    fun getOrCreatePeer(userId: String): GroupPeer = peerSessions.computeIfAbsent(userId) {
        val connection = factory.createPeerConnection(PeerConnection.RTCConfiguration(iceServers), GroupPeerObserver(this, userId))
        listOfNotNull(audioTrack, localVideoTrack).forEach { connection.addTrack(it, listOf("local")) }
        GroupPeer(connection)
    }

    fun removePeer(userId: String) {
        // Closes and forgets the connection and drops its remote track. participants is rebuilt
        // from the remaining keys; an unknown id changes nothing but that list.
        peerSessions.remove(userId)?.connection?.close()
        remoteTracks.update { it - userId }
        state.update { it.copy(participants = peerSessions.keys.toList()) }
    }

    /** The peer's description is set: its queued candidates go in, later ones directly. */
    fun flushPendingIce(peerId: String) {
        // Unknown peers are ignored, so a description arriving after removePeer does nothing.
        val peer = peerSessions[peerId] ?: return
        synchronized(peer.lock) {
            peer.ready = true
            peer.pendingCandidates.forEach { peer.connection.addIceCandidate(it) }
            peer.pendingCandidates.clear()
        }
    }

    fun sdpConstraints() = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", state.value.isVideo.toString()))
    }

    /** Leaves the call (the server ends it with its last member) and closes every connection. */
    fun endCall() {
        val callId = state.value.callId
        // group_call:leave is sent only when a callId is known; every local connection is closed
        // either way.
        if (callId.isNotEmpty()) signaling.socket?.emit("group_call:leave", JSONObject().put("callId", callId))
        peerSessions.keys.toList().forEach { peerSessions.remove(it)?.connection?.close() }
        remoteTracks.value = emptyMap()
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
        // Participants and localTrackReady are cleared together with ENDED; consumeEnded later
        // resets to a fresh GroupCallState.
        state.update { it.copy(status = GroupCallStatus.ENDED, participants = emptyList(), localTrackReady = false) }
    }

    fun consumeEnded() {
        state.update { if (it.status == GroupCallStatus.ENDED) GroupCallState() else it }
    }
}
