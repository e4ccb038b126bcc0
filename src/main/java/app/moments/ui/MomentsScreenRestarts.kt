/*
 * Two function objects hold a composable's arguments together with its changed-flag words. When
 * invoked with a composer, each calls imageGrid or momentCard again with exactly those arguments.
 * The Int passed to invoke is not read; the flags come from the held words.
 */
package app.moments.ui

import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment

// The lowered moments screen's restart lambdas: its composables recomposed with their arguments.

/** The image grid recomposed with its arguments. */
class ImageGridUpdate(
    private val images: List<String>,
    private val urlOf: (String) -> String,
    private val onImageClick: (Int) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Sets bit 1 in the held changed word and passes the result through updateChangedFlags before
     * calling the grid.
     */
    override fun invoke(composer: Composer, force: Int) =
        imageGrid(images, urlOf, onImageClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
}

/** A moment's card recomposed with its arguments. */
class MomentCardUpdate(
    private val moment: Moment,
    private val isOwn: Boolean,
    private val onAvatarClick: (String) -> String,
    private val onLike: () -> Unit,
    private val onComment: () -> Unit,
    private val onMore: () -> Unit,
    private val liked: Boolean,
    private val replyHint: String,
    private val onReply: (String) -> Unit,
    private val onLongPress: () -> Unit,
    private val onDelete: (() -> Unit)?,
    private val onImageClick: ((Int) -> Unit)?,
    private val commentText: String?,
    private val onSend: ((MomentComment) -> Unit)?,
    private val avatarUrl: String?,
    private val onCommentLongPress: ((MomentComment) -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The first changed word gets bit 1 set and goes through updateChangedFlags. The second goes
     * through updateChangedFlags unchanged, and the third is passed as held.
     */
    override fun invoke(composer: Composer, force: Int) = momentCard(
        moment, isOwn, onAvatarClick, onLike, onComment, onMore, liked, replyHint, onReply, onLongPress, onDelete, onImageClick,
        commentText, onSend, avatarUrl, onCommentLongPress, composer,
        RecomposeScopeImplKt.updateChangedFlags(changed or 1), RecomposeScopeImplKt.updateChangedFlags(changed1), changed2,
    )
}
