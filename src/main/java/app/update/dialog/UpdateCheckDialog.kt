/*
 * Shows the update flow as one AlertDialog chosen by the ViewModel's uiState. UpdateCheckDialog
 * starts a check and always shows a dialog, from the checking state through the result, download
 * and install steps. UpdatePromptSystemDialog starts the same check but composes nothing while
 * idle or checking, closes itself on up to date or an error, and otherwise shows the same dialog.
 * Both go through UpdateDialogContent, and ComposableSingletons holds fixed button labels.
 */
package app.update.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.RowScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorlatra.app.feature.update.UpdateViewModel

/**
 * The update dialog: it checks at once ("正在检查新版本…"), then shows the result: up to date, the new version's
 * notes with a download button, the download's percent, the install-permission step, or the error.
 */
@Composable
fun UpdateCheckDialog(viewModel: UpdateViewModel, onDismiss: () -> Unit) {
    // Keyed on viewModel, so checkNow runs once when the dialog enters composition and again only
    // if a different ViewModel is passed; recompositions don't restart it.
    LaunchedEffect(viewModel) { viewModel.checkNow() }
    UpdateDialogContent(viewModel, onDismiss)
}

/** The update dialog for the state the check or the download is in. */
@Composable
private fun UpdateDialogContent(viewModel: UpdateViewModel, onDismiss: () -> Unit) {
    // Each new uiState value recomposes this function and picks the dialog below anew.
    val state by viewModel.uiState.collectAsState()
    LifecycleObserverEffect(LocalLifecycleOwner.current, viewModel)
    // Remembered against both arguments, so the same dismiss action is kept across recompositions
    // and rebuilt only when the ViewModel or the callback changes.
    val dismiss = remember(viewModel, onDismiss) { DismissAction(viewModel, onDismiss, 0) }
    // The DownloadProgress dialog ignores dismiss requests, so it stays up while the download
    // runs. UpdateError and DownloadFailed share one branch: the text takes UpdateError's message
    // and otherwise casts to DownloadFailed, which only that branch can reach. The else branch
    // covers Idle, Checking and any other state with the checking content.
    when (val s = state) {
        is UpdateAvailable -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("发现新版本 ${s.versionName}") },
            text = { UpdateNotesContent(s)(currentComposer, 0) },
            confirmButton = { UpdateDialogButton(viewModel, 1) },
            dismissButton = { UpdateDialogButtons(viewModel, onDismiss, 3)(currentComposer, 0) },
        )
        is DownloadProgress -> AlertDialog(
            onDismissRequest = {},
            title = { Text("下载更新…") },
            text = { DownloadProgressText(s) },
            confirmButton = {},
        )
        is NeedInstallPermission -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("需要安装权限") },
            text = { Text("为完成更新，请在系统设置中允许 v信 安装未知应用，授权后将自动继续安装。") },
            confirmButton = { UpdateDialogButton(viewModel, 0) },
            dismissButton = { UpdateDialogButtons(viewModel, onDismiss, 0)(currentComposer, 0) },
        )
        is ReadyToInstall -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("正在安装") },
            text = { Text("请在系统安装界面完成安装。") },
            confirmButton = { UpdateDialogButtons(viewModel, onDismiss, 2)(currentComposer, 0) },
        )
        // UpToDateState is an object, so it is matched by equality rather than with is.
        UpToDateState -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("检查更新") },
            text = { Text("已是最新版本") },
            confirmButton = { UpdateDialogButtons(viewModel, onDismiss, 2)(currentComposer, 0) },
        )
        is UpdateError, is DownloadFailed -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("更新失败") },
            text = { Text((s as? UpdateError)?.message ?: (s as DownloadFailed).message) },
            confirmButton = { UpdateDialogButtons(viewModel, onDismiss, 1)(currentComposer, 0) },
        )
        else -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("检查更新") },
            text = { CheckingUpdateContent() },
            confirmButton = { UpdateDialogButtons(viewModel, onDismiss, 0)(currentComposer, 0) },
        )
    }
}

/**
 * The "me" tab's prompt after its silent check: it checks again through the dialog's state and shows the update
 * dialog only when a new version is there; otherwise it goes without a word.
 */
@Composable
fun UpdatePromptSystemDialog(viewModel: UpdateViewModel, onDismiss: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) { viewModel.checkNow() }
    when (state) {
        // Keyed on the state, so for a given up-to-date or error value the ViewModel's dismiss and
        // then onDismiss run just once, and the prompt closes with no dialog shown.
        UpToDateState, is UpdateError -> LaunchedEffect(state) { viewModel.dismiss(); onDismiss() }
        // Nothing is composed while idle or checking, so the silent check shows no dialog until a
        // result that needs one arrives.
        Idle, Checking -> Unit
        else -> UpdateDialogContent(viewModel, onDismiss)
    }
}

/** The update dialog's button labels. */
object ComposableSingletons {
    /**
     * Each label is a lambda built once, which the dialog's buttons draw as RowScope content.
     */
    val openSettingsButtonContent: @Composable RowScope.() -> Unit = { Text("去设置") }
    val downloadButtonContent: @Composable RowScope.() -> Unit = { Text("下载更新") }
    val firstButtonLabel: @Composable RowScope.() -> Unit = { Text("确定") }
    val secondButtonLabel: @Composable RowScope.() -> Unit = { Text("稍后") }
    val thirdButtonLabel: @Composable RowScope.() -> Unit = { Text("取消") }
    val fourthButtonLabel: @Composable RowScope.() -> Unit = { Text("关闭") }
}
