package app.groupcall

data class GroupCallState(
  val stage: GroupCallStatus = GroupCallStatus.IDLE,
  val callId: String = "",
  val conversationId: String = "",
  val isVideo: Boolean = false,
  val participants: List<GroupCallParticipant> = emptyList(),
  val micEnabled: Boolean = true,
  val cameraEnabled: Boolean = true,
  val connectedAt: Long = 0L,
)
