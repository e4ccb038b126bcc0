package app.groupcall

enum class CallStatus { IDLE, OUTGOING, INCOMING, CONNECTING, CONNECTED, ENDED }

/** The 1:1 call: whom with, how far it got, and the local media switches. */
data class CallState(
    val status: CallStatus = CallStatus.IDLE,
    val peerId: String = "",
    val peerName: String = "",
    val isVideo: Boolean = false,
    val isCaller: Boolean = false,
    /** elapsedRealtime when the media first connected; 0 before */
    val connectedAt: Long = 0L,
    /** the peer's video arrived */
    val videoEnabled: Boolean = false,
    val micEnabled: Boolean = true,
    val cameraEnabled: Boolean = true,
)
