package app.moments.ui

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentNotification

/**
 * Immutable snapshot of the moments screen. Defaults let callers leave out total and userId.
 */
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
    val notifications: List<MomentNotification>,
    /** How many moments the timeline holds. */
    val total: Int = 0,
    /** Whose moments are shown; all of my and my friends' when null. */
    val userId: String? = null,
)
