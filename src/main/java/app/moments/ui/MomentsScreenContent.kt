/*
 * Returns the padded body of the moments feed and picks one of three views from uiState: a
 * centered spinner, an empty state, or a lazy list of moment items. Like and delete actions go to
 * the view model. Comment and image taps only write into caller-owned MutableState holders, which
 * the caller reads to open the comment sheet or the gallery. An error message is laid over the
 * bottom and cleared after three seconds, and pulling down calls viewModel.refresh.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import com.dorlatra.app.feature.moments.MomentsViewModel

/**
 * Every state holder is created and owned by the caller, and this lambda only writes to them.
 */
@OptIn(ExperimentalMaterialApi::class)
fun MomentsScreenContent(
    uiState: State<MomentsUiState>,
    viewModel: MomentsViewModel,
    listState: LazyListState,
    pageIndex: MutableState<Int>,
    showGallery: MutableState<Boolean>,
    selectedImages: MutableState<List<String>>,
    showDeleteDialog: MutableState<Boolean>,
    commentTarget: MutableState<String?>,
    showCommentSheet: MutableState<Boolean>
): @Composable (PaddingValues) -> Unit = { padding ->
    // Pull-to-refresh only shows its own indicator once there is content on screen
    val pullState = rememberPullRefreshState(
        refreshing = uiState.value.loading && uiState.value.moments.isNotEmpty(),
        onRefresh = viewModel::refresh
    )
    Box(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .pullRefresh(pullState)
    ) {
        // On a first load with nothing to show, this full spinner appears in place of the pull
        // indicator.
        if (uiState.value.loading && uiState.value.moments.isEmpty()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        } else if (uiState.value.moments.isEmpty()) {
            // Reached only when loading has finished and the list is still empty.
            EmptyState(emoji = "📷", title = "还没有朋友圈动态", subText = "分享生活，记录点滴", modifier = Modifier.align(Alignment.Center))
        } else {
            LazyColumn(
                Modifier.fillMaxSize(),
                state = listState
            ) {
                // Keying by moment id keeps each item's state attached to its moment when items
                // move or are removed. LazyColumn requires unique keys, so duplicate ids would
                // throw.
                items(uiState.value.moments, key = { moment -> moment.id }) { moment ->
                    MomentItem(
                        moment = moment,
                        onLike = { viewModel.toggleLike(moment) },
                        onComment = {
                            commentTarget.value = moment.id
                            showCommentSheet.value = true
                        },
                        onDelete = { viewModel.deleteMoment(moment) },
                        onImageClick = { imgs, i ->
                            selectedImages.value = imgs
                            pageIndex.value = i
                            showGallery.value = true
                        }
                    )
                }
            }
        }
        // The error text is drawn on top of whichever view was chosen above.
        uiState.value.error?.let { msg ->
            // Clears the shown error after a short delay
            LaunchedEffect(msg) {
                // The effect is keyed on the message text. A different message restarts the 3000
                // ms wait, while the same text shown again does not restart it.
                kotlinx.coroutines.delay(3000)
                // Once the error becomes null, this block leaves composition and the text
                // disappears.
                viewModel.consumeError()
            }
            Text(
                msg,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(12.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
        // Drawn last so it sits above the list. Its refreshing flag uses the same expression as
        // pullState, so both stay in step.
        PullRefreshIndicator(
            refreshing = uiState.value.loading && uiState.value.moments.isNotEmpty(),
            state = pullState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
