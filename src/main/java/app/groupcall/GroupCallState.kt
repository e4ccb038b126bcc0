/*
 * Immutable snapshot of one group call; its defaults describe an idle call with no participants,
 * mic and camera on, and no local track ready.
 */
package app.groupcall

data class GroupCallState(
  val status: GroupCallStatus = GroupCallStatus.IDLE,
  val callId: String = "",
  val conversationId: String = "",
  val isVideo: Boolean = false,
  val participants: List<String> = emptyList(),
  val micEnabled: Boolean = true,
  val cameraEnabled: Boolean = true,
  val startedAt: Long = 0L,
  val localTrackReady: Boolean = false,
)

enum class GroupCallStatus { IDLE, CONNECTED, ENDED }
