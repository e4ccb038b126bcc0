/*
 * Drives the moments feed. It covers a timeline that pages on demand and can be narrowed to one
 * user, likes and comments, a notification sheet with an unread count, and a setting for how many
 * days of my moments others may see. Creation starts a collector for the view model's lifetime and
 * then calls refresh. Much of the work is spread over action, loader and coroutine types, several
 * of which receive this view model. loadMore passes the state snapshot taken before loadingMore
 * was set.
 */
package com.dorlatra.app.feature.moments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.MediaUrlResolver
import app.moments.ui.LikeMomentAction
import app.moments.ui.LoadMomentSettingsAction
import app.moments.ui.LoadNotificationsAction
import app.moments.ui.LoadTimelineAction
import app.moments.ui.MomentCommentsLoader
import app.moments.ui.MomentCountLoader
import app.moments.ui.MomentsUiState
import app.moments.ui.ObserveMomentsCoroutine
import app.moments.ui.TimelineLoader
import app.moments.ui.UpdateSettingsAction
import app.moments.ui.addComment
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import dagger.hilt.android.lifecycle.HiltViewModel
import data.repository.MomentRepository
import data.repository.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionManager

@HiltViewModel
class MomentsViewModel @Inject constructor(
    val momentRepository: MomentRepository,
    val profileRepository: ProfileRepository,
    private val localDatabase: MediaUrlResolver,
    private val sessionManager: SessionManager
) : ViewModel() {
    /**
     * Starts with loading true, an empty feed, no sheet open and visibleDays 0, meaning all days
     * are visible.
     */
    val _uiState = MutableStateFlow(
        MomentsUiState(
            loading = true,
            moments = emptyList(),
            loadingMore = false,
            reachedEnd = false,
            visibleDays = 0,
            showSettings = false,
            error = null,
            notifUnread = 0,
            showNotif = false,
            notifLoading = false,
            notifications = emptyList()
        )
    )
    val uiState: StateFlow<MomentsUiState> = _uiState.asStateFlow()

    /**
     * Read on each access; it is empty when nobody is signed in.
     */
    val myId: String get() = sessionManager.currentUser()?.id.orEmpty()

    init {
        viewModelScope.launch { ObserveMomentsCoroutine(this@MomentsViewModel)() }
        refresh()
    }

    fun resolveUrl(path: String): String? = localDatabase.resolve(path)

    /** Loads the first page again (pull to refresh), the count and the bell's unread count. */
    fun refresh() {
        _uiState.update { it.copy(loading = true, error = null) }
        LoadTimelineAction()
        viewModelScope.launch { MomentCountLoader(this@MomentsViewModel) }
        viewModelScope.launch {
            // A failed count fetch is ignored, leaving the previous unread count in place.
            runCatching { momentRepository.fetchUnreadCount() }.onSuccess { n -> _uiState.update { it.copy(notifUnread = n) } }
        }
    }

    fun loadMore() {
        val state = _uiState.value
        // No page is fetched while the first page loads, while another page loads, or once the end
        // has been reached.
        if (state.loading || state.loadingMore || state.reachedEnd) return
        _uiState.update { it.copy(loadingMore = true) }
        viewModelScope.launch { TimelineLoader(this@MomentsViewModel, state) }
    }

    /** Shows that user's moments only. */
    fun openUser(userId: String) {
        // The feed and the end flag are cleared before refresh, so the previous feed's moments
        // don't show under the new user.
        _uiState.update { it.copy(userId = userId, moments = emptyList(), reachedEnd = false) }
        refresh()
    }

    fun toggleLike(moment: Moment) {
        viewModelScope.launch { LikeMomentAction(this@MomentsViewModel, moment)(this) }
    }

    /** Takes the moment as the server has it now (its likes, comments). */
    fun refreshOne(momentId: String) {
        viewModelScope.launch {
            // On failure the old copy stays. On success only the entry with that id is replaced,
            // and the order is kept.
            runCatching { momentRepository.api.moment(momentId) }.onSuccess { fresh ->
                _uiState.update { s -> s.copy(moments = s.moments.map { if (it.id == momentId) fresh else it }) }
            }
        }
    }

    fun loadAllComments(moment: Moment) {
        viewModelScope.launch { MomentCommentsLoader(this@MomentsViewModel, moment) }
    }

    fun comment(moment: Moment, text: String, replyToUserId: String?) {
        // A blank comment is dropped; any other is trimmed before it is passed on.
        if (text.isBlank()) return
        viewModelScope.launch { addComment(this@MomentsViewModel, moment, text.trim(), replyToUserId) }
    }

    fun deleteComment(moment: Moment, comment: MomentComment) {
        // The package-qualified name points at the top-level function of the same name, not at
        // this method.
        viewModelScope.launch { app.moments.ui.deleteComment(this@MomentsViewModel, comment, moment) }
    }

    fun deleteMoment(moment: Moment) {
        viewModelScope.launch { app.moments.ui.deleteMoment(this@MomentsViewModel, moment) }
    }

    /** Shows the likes and comments on my moments, and marks them read. */
    fun openNotif() {
        _uiState.update { it.copy(showNotif = true, notifLoading = true) }
        LoadNotificationsAction()
    }

    fun dismissNotif() = _uiState.update { it.copy(showNotif = false) }

    fun openSettings() {
        _uiState.update { it.copy(showSettings = true) }
        LoadMomentSettingsAction()
    }

    fun dismissSettings() = _uiState.update { it.copy(showSettings = false) }

    /** How many days of my moments others may see (0: all); shows what the server then holds. */
    fun setVisibleDays(days: Int) {
        // The new value and the closed sheet apply at once, before the server answers. The reload
        // afterwards replaces the value with what the server holds.
        _uiState.update { it.copy(visibleDays = days, showSettings = false) }
        viewModelScope.launch {
            UpdateSettingsAction(this@MomentsViewModel, days)(this)
            // Runs after the update action returns, so the reload reads the result of the change.
            LoadMomentSettingsAction()
        }
    }

    fun consumeError() = _uiState.update { it.copy(error = null) }
}
