/*
 * Draws the moments timeline inside a Scaffold's content slot as a function object, fed the
 * screen's UiState, view model, list state and a set of MutableState holders. Each composition
 * reads the UiState once, then picks a full-screen spinner, an empty state or a keyed list of
 * cards. Every card's callbacks write those shared holders: which moment's comment field is open,
 * its text, the comment being replied to, and the moment, comment or images chosen. Writing a
 * holder recomposes whatever reads it. Sending a comment reads the holders before resetting them.
 */
package app.moments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.runComposable
import app.ui.components.EmptyState
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel

/**
 * The timeline's body (MomentsScreen's Scaffold content): pull to refresh, the cards of the moments with their
 * likes, comments and the comment field of the moment being commented on, the spinner of the next page.
 */
class MomentsBodyLambda(
    private val uiState: State<MomentsUiState>,
    private val model: MomentsViewModel,
    private val listState: LazyListState,
    private val commentingMoment: MutableState<Any?>,
    private val commentText: MutableState<String>,
    private val replyTarget: MutableState<Any?>,
    private val momentToDelete: MutableState<Moment?>,
    private val galleryImages: MutableState<Pair<List<String>, Int>?>,
    private val commentToDelete: MutableState<Pair<Moment, MomentComment>?>,
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * Pull-to-refresh in the material library is an experimental API, so it must be opted into.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(composer) {
        val state = uiState.value
        // Refreshing counts only when there are cards already on screen. A first load with 0
        // moments shows the centre spinner instead; a reload with 5 moments keeps the list and
        // spins the pull indicator.
        val refreshing = state.loading && state.moments.isNotEmpty()
        // A pull calls model.refresh. The indicator then follows `refreshing` as the UiState
        // changes.
        val pullState = rememberPullRefreshState(refreshing, model::refresh)
        Box(Modifier.fillMaxSize().padding(padding).pullRefresh(pullState)) {
            if (state.loading && state.moments.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else if (state.moments.isEmpty()) {
                EmptyState("📷", "还没有朋友圈动态", "分享生活，记录点滴", Modifier.align(Alignment.Center))
            } else {
                // The list state belongs to the caller, so the scroll position lives outside this
                // lambda.
                LazyColumn(Modifier.fillMaxSize(), listState) {
                    // Keying by id keeps each card's item state tied to its moment when pages are
                    // added or moments are removed.
                    items(state.moments, key = { it.id }) { moment ->
                        card(moment)
                        // A 6 dp band between cards, black at alpha 0x11 (about 7%).
                        HorizontalDivider(thickness = 6.dp, color = Color(0x11000000))
                    }
                    // While the next page loads, one more item is added after the last card.
                    if (state.loadingMore) item { with(DismissAction) { invoke() } }
                }
            }
            // The indicator is drawn last in the Box, so it sits above whichever content was
            // chosen.
            PullRefreshIndicator(refreshing, pullState, Modifier.align(Alignment.TopCenter))
        }
    }

    /** One moment's card, the lowered [momentCard], with this screen's state behind its callbacks. */
    @androidx.compose.runtime.Composable
    private fun card(moment: Moment) {
        // commentingMoment holds the id of the one moment whose comment field is open, so at most
        // one card shows a field.
        val commenting = commentingMoment.value == moment.id
        // Anything other than a MomentComment, including null, makes this a plain comment rather
        // than a reply.
        val replyTo = replyTarget.value as? MomentComment
        momentCard(
            moment,
            moment.user_id == model.myId,
            { path -> model.resolveUrl(path) ?: path },
            { model.toggleLike(moment) },
            { commentingMoment.value = moment.id; replyTarget.value = null; commentText.value = "" },
            MomentOwnerAction(moment, model, momentToDelete),
            commenting,
            if (commenting) commentText.value else "",
            { commentText.value = it },
            {
                // The text and reply target are read before the resets below. The reply sends the
                // replied comment's user_id, or null for a top-level comment.
                model.comment(moment, commentText.value, replyTo?.user_id)
                commentText.value = ""
                replyTarget.value = null
                // Clearing the open moment closes its field. Its hint then goes back to "评论".
                commentingMoment.value = null
            },
            { model.loadAllComments(moment) },
            { index -> galleryImages.value = moment.images to index },
            model.myId,
            { comment -> commentingMoment.value = moment.id; replyTarget.value = comment; commentText.value = "" },
            if (commenting && replyTo != null) "回复 ${replyTo.username}" else "评论",
            { comment -> commentToDelete.value = moment to comment },
            currentComposer, 0, 0, 0,
        )
    }
}
