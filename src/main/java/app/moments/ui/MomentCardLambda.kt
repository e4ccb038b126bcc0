/*
 * Holds every argument of a MomentCard call and forwards them, with the given Composer, each time
 * it is invoked as a Function2. Before forwarding, the first changed mask gets its lowest bit set,
 * and both changed masks pass through updateChangedFlags. The default mask is passed on as it is.
 */
package app.moments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorlatra.app.data.model.Moment

internal class MomentCardLambda(
    val moment: Moment,
    val liked: Boolean,
    val onLike: (Boolean) -> Unit,
    val onComment: () -> Unit,
    val onShare: () -> Unit,
    val onMore: () -> Unit,
    val isOwnMoment: Boolean,
    val avatarUrl: String,
    val onAvatarClick: (userId: String) -> Unit,
    val onImageClick: () -> Unit,
    val onDelete: () -> Unit,
    val onReply: (String) -> Unit,
    val replyHint: String,
    val onLongPress: (Moment) -> Unit,
    val commentText: String,
    val onSend: (String) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int,
    val `$default`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        MomentsScreenContent2.MomentCard(moment, liked, onLike, onComment, onShare, onMore, isOwnMoment, avatarUrl, onAvatarClick, onImageClick, onDelete, onReply, replyHint, onLongPress, commentText, onSend, composer, updateChangedFlags(`$changed` or 0x1), updateChangedFlags(`$changed1`), `$default`)
    }
}
