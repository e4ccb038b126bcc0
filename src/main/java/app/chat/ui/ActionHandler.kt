/*
 * Runs one of seven click actions, chosen by id, using four untyped slots that each case casts to
 * the types it needs. The secondary constructors place their arguments in the slot order that
 * cases 1, 2 and 5 read. Ids 0, 3, 4 and the fallback must be built through the primary
 * constructor with matching slots. Cases open system or permission screens, call view models,
 * write Compose state or start coroutines on a given scope. A slot of the wrong type fails, with a
 * cast exception, only when the click runs.
 */
package app.chat.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.dorlatra.app.data.model.ConversationFile
import com.dorlatra.app.data.model.Moment
import com.dorlatra.app.data.model.MomentComment
import com.dorlatra.app.feature.chat.ChatViewModel
import com.dorlatra.app.feature.chat.ConversationFilesViewModel
import com.dorlatra.app.feature.contacts.AddFriendViewModel
import com.dorlatra.app.feature.moments.MomentsViewModel
import app.contacts.ui.AddFriendStates
import app.contacts.ui.pendingUsername
import app.chat.ui.ChatComposables
import download.DownloadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click handlers sharing one class; [id] selects the action, the four arguments carry what it needs. */
class ActionHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val id: Int
) : Function0<Unit> {

    /**
     * Reordered so case 2 finds the context in firstArg, the file in secondArg, the view model in
     * thirdArg and the preview state in fourthArg.
     */
    constructor(
        file: ConversationFile,
        viewModel: ConversationFilesViewModel,
        context: Context,
        previewState: MutableState<*>,
    ) : this(context, file, viewModel, previewState, 2)

    /**
     * The expanded state goes last because case 5 reads it from fourthArg, and the reply text and
     * reply target from the second and third slots.
     */
    constructor(
        moment: Moment,
        expandedState: MutableState<*>,
        replyTextState: MutableState<*>,
        replyTargetState: MutableState<*>,
    ) : this(moment, replyTextState, replyTargetState, expandedState, 5)

    constructor(
        viewModel: ChatViewModel,
        context: Context,
        permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
        chatState: State<*>,
    ) : this(context, permissionLauncher, viewModel, chatState, 1)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Every id outside 0 to 5 reaches the else branch. It deletes the comment in thirdArg from
        // the moment in secondArg through the view model in firstArg, then clears the fourthArg
        // state.
        when (id) {
            // Screen share: ask for the overlay permission first, then for screen capture.
            0 -> {
                val ctx = firstArg as Context
                val overlayLauncher = secondArg as ActivityResultLauncher<Intent>
                val captureLauncher = thirdArg as ActivityResultLauncher<Intent>
                // Only one launcher runs per click. Without overlay permission, the user is sent
                // to this package's overlay settings page and this click does not request capture.
                if (!Settings.canDrawOverlays(ctx)) {
                    overlayLauncher.launch(
                        Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ctx.packageName))
                    )
                } else {
                    val projectionManager = ctx.getSystemService("media_projection") as MediaProjectionManager
                    captureLauncher.launch(projectionManager.createScreenCaptureIntent())
                }
                // Runs after either branch, so the dialog closes even when only the settings page
                // was opened.
                DialogStates.setShown(fourthArg as MutableState<Boolean>, false)
            }
            // Voice message: stop and send, start, or request the microphone permission.
            1 -> {
                val recording = ChatComposables.unwrapChatState(fourthArg as State<*>).isRecording
                // Stopping sends without a permission check; the check only guards starting.
                if (recording) {
                    (thirdArg as ChatViewModel).stopRecordingAndSend()
                } else {
                    val granted = ContextCompat.checkSelfPermission(firstArg as Context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    // When the permission is denied, the click only requests it; recording is not
                    // started here.
                    if (granted) {
                        (thirdArg as ChatViewModel).startRecording()
                    } else {
                        (secondArg as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }
            // Conversation file: preview images, hand everything else to the downloader.
            2 -> {
                val file = secondArg as ConversationFile
                // Only the type "image" is previewed; every other type, including an unknown one,
                // takes the download path.
                if (file.type == "image") {
                    (fourthArg as MutableState<String?>).value = (thirdArg as ConversationFilesViewModel).resolveMediaUrl(file.file_url)
                } else {
                    val ctx = firstArg as Context
                    val url = (thirdArg as ConversationFilesViewModel).resolveMediaUrl(file.file_url)
                    val content = file.content
                    // isBlank also catches whitespace-only content, so content "  " downloads
                    // under the fixed fallback title.
                    val title = if (content.isBlank()) "文件" else content
                    DownloadUtils.download(ctx, url, title)
                }
            }
            // Add friend: hide the sheet, then act on the chosen user.
            3 -> {
                val username = AddFriendStates.readSubmitState(firstArg as State<*>).pendingUsername
                // With no pending username the click does nothing and the sheet stays shown.
                if (username != null) {
                    val scope = secondArg as CoroutineScope
                    val sheetState = thirdArg as SheetState
                    val viewModel = fourthArg as AddFriendViewModel
                    // The callback runs once the hide job completes or is cancelled, so the view
                    // model acts on the username only after the sheet's hide call has ended.
                    scope.launch { sheetState.hide() }.invokeOnCompletion(ResultCallback(4, viewModel, username))
                }
            }
            // Index bar: scroll to the first item of the tapped letter.
            4 -> {
                // A letter missing from the map yields null and the tap is ignored; scrollToItem
                // jumps to the item without animation.
                val index = (firstArg as HashMap<Char, Int>)[secondArg as Char]
                if (index != null) {
                    val scope = thirdArg as CoroutineScope
                    val listState = fourthArg as LazyListState
                    scope.launch { listState.scrollToItem(index) }
                }
            }
            // Moment: toggle the expanded moment and clear the reply input.
            5 -> {
                val expandedState = fourthArg as MutableState<String?>
                val current = expandedState.value
                val moment = firstArg as Moment
                // Tapping the open moment closes it and tapping another opens that one. For
                // example, with "a" expanded, tapping "a" gives null and tapping "b" gives "b".
                // The reply text and reply target are reset either way.
                expandedState.value = if (current == moment.id) null else moment.id
                (secondArg as MutableState<String>).value = ""
                (thirdArg as MutableState<Any?>).value = null
            }
            else -> {
                (firstArg as MomentsViewModel).deleteComment(secondArg as Moment, thirdArg as MomentComment)
                (fourthArg as MutableState<Any?>).value = null
            }
        }
    }
}
