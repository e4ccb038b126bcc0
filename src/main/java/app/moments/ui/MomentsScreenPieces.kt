package app.moments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.compose.runComposable
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.moments.MomentsViewModel
import kotlinx.coroutines.CoroutineScope

// The pieces that the lowered moments screen (MomentsScreen.kt) names in this package.

/** The screen's fixed contents: the image placeholders, the dialogs' titles and texts, the button labels. */
object DismissAction {
    val imageLoading = CoilLoadingPlaceholder
    val imageError = `lambda-20`
    /**
     * These are fixed values, made once with the object, so every recomposition gets the same
     * lambda instances.
     */
    val deleteMomentTitle: @Composable () -> Unit = { Text("删除动态") }
    val deleteMomentText: @Composable () -> Unit = { Text("确定删除这条朋友圈吗？") }
    val deleteCommentTitle: @Composable () -> Unit = { Text("删除评论") }
    val deleteCommentText: @Composable () -> Unit = { Text("确定删除这条评论吗？") }
    val errorDialogTitle: @Composable () -> Unit = { Text("提示") }
    val commentButtonLabel = CommentButtonContent
    val sendButtonLabel: @Composable RowScope.() -> Unit = { Text("发送") }

    /** The spinner at the list's end while the next page loads. */
    @Composable
    operator fun LazyItemScope.invoke() = `lambda-6`(this)
}

/** The screen's calls on its ViewModel (0 dismiss the sheet, 1 the error, 2 the settings, 3 more, 4 the sheet, 5 the settings). */
internal typealias MomentsViewModelAction = ViewModelActionLambda

/** An image of the grid opened at its index. */
typealias ImageItemClickAction = IntCallbackAdapter

/** A visibility range chosen in the settings. */
typealias VisibilityRangeClick = IntCallbackAdapter

typealias NoOpShowMoreAction = NoOpAction

/**
 * The cast fails if the state holds null or any type other than MomentsUiState.
 */
fun readMomentsUiState(state: State<*>): MomentsUiState = state.value as MomentsUiState

/** The screen's first load: the ViewModel loads the timeline and the unread count as it is made; the settings here. */
fun MomentsScreenEffect(model: MomentsViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {}

/** Loads the next page once the list is scrolled near its end. */
fun ReachedEndEffectAction(onReachedEnd: () -> Unit, nearEnd: State<Boolean>, unused: Any?): suspend CoroutineScope.() -> Unit = {
    if (nearEnd.value) onReachedEnd()
}

/** Focuses the comment field once it shows. */
fun FocusEffect(focusRequester: FocusRequester, unused: Any?): suspend CoroutineScope.() -> Unit = { RequestFocusAction(focusRequester) }

/** A notification of the sheet tapped: the sheet closes. */
class NotifItemAction(private val model: MomentsViewModel, private val kind: Int) : (Any) -> Unit {
    /**
     * Whatever the tapped item is, the sheet closes through dismissNotif; neither the item nor
     * kind changes that.
     */
    override fun invoke(item: Any) = model.dismissNotif()
}

/** A comment tapped (kind 0: reply to it) or long-pressed (kind 1: delete it, if it is mine). */
class MomentCommentClick(
    private val kind: Int,
    private val callback: ((MomentComment) -> Unit)?,
    private val isMine: Boolean,
    private val comment: MomentComment,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 always calls back, so any comment can be replied to. Other kinds call back only
        // for the user's own comments. A null callback makes the tap do nothing.
        if (kind == 0 || isMine) callback?.invoke(comment)
    }
}

/** The error dialog's text: the error. */
class ErrorDialogActions(private val model: MomentsViewModel, private val uiState: State<MomentsUiState>) : (Composer, Int) -> Unit {
    /**
     * A null error shows as empty text rather than failing.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(uiState.value.error.orEmpty()) }
}

/** The top bar's title and the delete dialogs' confirm label. */
object `ComposableSingletons$MainActivityKt` {
    val titleContent: @Composable () -> Unit = { Text("朋友圈") }
    val dialogButtonContent: @Composable RowScope.() -> Unit = { Text("删除") }
}

/** The sheet of notifications shown (the state's showNotif). */
val MomentsUiState.showNotifications: Boolean get() = showNotif

val MomentsUiState.notificationsLoading: Boolean get() = notifLoading

/** An error to show in the dialog. */
val MomentsUiState.showErrorDialog: Boolean get() = error != null

/** The moment being sent (the state's publishing). */
val MomentComposeUiState.sending: Boolean get() = publishing

/** The compose screen's state read from an untyped State (as the lowered button labels read it). */
fun readMomentComposeUiState(state: State<*>): MomentComposeUiState = state.value as MomentComposeUiState

/** The visibility range's dialog (the top bar's settings icon opens it): the ranges, a tap saves one; 完成 closes it. */
@Composable
fun MomentsSettingsDialog(model: MomentsViewModel, uiState: State<MomentsUiState>) {
    // Tapping outside and pressing 完成 both run action 2, so the dialog always closes the same way.
    AlertDialog(
        onDismissRequest = MomentsViewModelAction(model, 2),
        confirmButton = { TextButton(MomentsViewModelAction(model, 2), content = MomentsComposables.actionButtonContent) },
        text = { VisibilityRangeContent(model, uiState)() },
    )
}

/** The interactions sheet's body as the lowered sheet (momentNotifSheet) takes it, a composable lambda of the sheet's column: NotifSheetContent's. */
fun NotifSheetSlot(notifications: List<Any>, loading: Boolean, onItemClick: (Any) -> Unit): @Composable ColumnScope.() -> Unit =
    { NotifSheetContent(notifications, loading, onItemClick)(this) }
