package defaults

/** The message row's actions while messages are being selected: a tap only selects, so these do nothing. */
object SelectionModeActions {
    val onClick: () -> Unit = {}
    val onLongClick: () -> Unit = {}
    val onResend: () -> Unit = {}
    val onDownload: () -> Unit = {}
    val onPlayVoice: () -> Unit = {}
    val onOpenRedPacket: () -> Unit = {}
    val onTogglePin: () -> Unit = {}
    val onReply: () -> Unit = {}
    val onEdit: () -> Unit = {}
    val onDelete: () -> Unit = {}
    val onMultiSelect: () -> Unit = {}
    val onRecall: () -> Unit = {}
    val onRetry: () -> Unit = {}
}
