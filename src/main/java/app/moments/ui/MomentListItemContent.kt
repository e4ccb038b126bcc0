/*
 * Renders one moment in the list and wires its actions to the view model and to screen-wide states
 * shared by every item. Those states hold at most one active comment target, one selected comment
 * and one expanded menu, so opening one on this moment replaces the previous one. A thick, faint
 * divider follows each moment.
 */
package app.moments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel

@Composable
fun LazyItemScope.momentListItemContent(
    moments: List<Moment>,
    index: Int,
    viewModel: MomentsViewModel,
    activeMomentId: MutableState<String?>,
    commentText: MutableState<String>,
    selectedComment: MutableState<MomentComment?>,
    replyTarget: MutableState<String?>,
    showMoreState: MutableState<String?>,
    pendingDelete: MutableState<String?>,
) {
    val moment = moments[index]
    val isMine = moment.user_id == viewModel.myId
    // Opens the comment input for this moment with an empty draft.
    val onOpenComment = remember(moment) {
        {
            activeMomentId.value = moment.id
            commentText.value = ""
            selectedComment.value = null
        }
    }
    // True only for the moment whose id is held in activeMomentId; the input and the reply
    // username depend on it.
    val isActive = activeMomentId.value == moment.id
    val commentValue = commentText.value
    val onCommentTextChange = remember { { text: String -> commentText.value = text } }
    val onShowMoreChange = remember(moment) {
        { expanded: Boolean -> showMoreState.value = if (expanded) moment.id else null }
    }
    val username = if (isActive) {
        // Empty when no comment is selected, meaning a plain comment rather than a reply.
        selectedComment.value?.username.orEmpty()
    } else {
        ""
    }

    MomentsScreenContent(
        moment,
        isMine,
        { userId: String -> viewModel.openUser(userId) },
        { viewModel.toggleLike(moment) },
        onOpenComment,
        { replyTarget.value = moment.id },
        isActive,
        commentValue,
        onCommentTextChange,
        {
            // The selected comment's author becomes the reply recipient, or null for a top-level
            // comment; the draft, selection and active moment are then cleared, which closes the
            // input.
            viewModel.comment(moment, commentText.value, selectedComment.value?.user_id)
            commentText.value = ""
            selectedComment.value = null
            activeMomentId.value = null
        },
        { viewModel.deleteMoment(moment) },
        onShowMoreChange,
        viewModel.myId,
        { comment: MomentComment ->
            viewModel.deleteComment(moment, comment)
            pendingDelete.value = null
        },
        username,
        { comment: MomentComment ->
            selectedComment.value = comment
            // Selecting a comment also opens the input on this moment and keeps any text already
            // typed.
            activeMomentId.value = moment.id
        },
    )

    HorizontalDivider(thickness = 6.dp, color = Color(0x11000000))
}
