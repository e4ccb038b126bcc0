package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.compose.RecomposeScopeImplKt
import app.compose.runComposable
import app.moments.ui.MomentsComposables
import app.moments.ui.imageGrid
import app.moments.ui.momentNotifSheet
import app.moments.ui.reachedEndEffect
import app.moments.ui.showImageGallery
import com.dorlatra.app.feature.moments.MomentsViewModel

// The moments screen's pieces among this package's merged classes: only the kinds that screen uses; the others
// belong to the chat screens and throw until they come.

/** A gallery recomposed with its arguments (kind 1: the moments' gallery). */
class ImageGalleryUpdate(
    private val images: List<String>,
    private val index: Int,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        1 -> showImageGallery(images, index, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        else -> throw UnsupportedOperationException("ImageGalleryUpdate kind $kind")
    }
}

/** The end-of-list effect recomposed with its arguments (kind 4: the moments' timeline). */
class ReachedEndUpdate(
    private val state: LazyListState,
    private val onReachedEnd: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        4 -> reachedEndEffect(state, onReachedEnd, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        else -> throw UnsupportedOperationException("ReachedEndUpdate kind $kind")
    }
}

/** The notifications sheet recomposed with its arguments (kind 1). */
class MomentNotifSheetUpdate(
    private val loading: Boolean,
    private val notifications: List<Any>,
    private val onItemClick: (Any) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        1 -> momentNotifSheet(loading, notifications, onItemClick, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        else -> throw UnsupportedOperationException("MomentNotifSheetUpdate kind $kind")
    }
}

/** An error dialog's button (kind 5: the moments' error, dismissed). */
class ErrorDialogContent(private val model: MomentsViewModel, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        5 -> runComposable(composer) { TextButton(model::consumeError) { Text("确定") } }
        else -> throw UnsupportedOperationException("ErrorDialogContent kind $kind")
    }
}

/** The delete-moment dialog's confirm button (kind 8), under the name the moments screen imports. */
typealias MomentDeleteDialog = ScreenContentLambda
