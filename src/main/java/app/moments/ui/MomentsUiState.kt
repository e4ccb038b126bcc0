package app.moments.ui

data class MomentsUiState(
    val loading: Boolean,
    val moments: List<Moment>,
    val loadingMore: Boolean,
    val reachedEnd: Boolean,
    val visibleDays: Int,
    val showSettings: Boolean,
    val error: String?,
    /** 未读通知数 */
    val notifUnread: Int,
    /** 是否显示通知面板 */
    val showNotif: Boolean,
    val notifLoading: Boolean,
    val notifications: List<Notification>,
)
