/*
 * Downloads the APK for an available update on the IO dispatcher and reports percentage progress
 * to the view model's UI state. On success it stores the file and starts installation on the main
 * thread. Any exception becomes a DownloadFailed state that carries the exception's message.
 */
package app.update.dialog

import app.update.UpdateAvailableInfo
import com.dorlatra.app.feature.update.UpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadApkCoroutine(viewModel: UpdateViewModel, updateInfo: UpdateAvailableInfo) {
    runCatching {
        withContext(Dispatchers.IO) {
            // Percent is current * 100 / total as a float, so 512 of 2048 gives 25.0. A
            // non-positive total reports 0 instead of dividing by it.
            viewModel.apkDownloader.download(
                apkUrl = updateInfo.url,
                versionName = updateInfo.versionName,
                progressCallback = { current, total ->
                    val pct = if (total > 0) current * 100f / total else 0f
                    viewModel._uiState.value = DownloadProgress(pct)
                },
            )
        }
    }
        .onSuccess { file ->
            viewModel.downloadedFile = file
            // The switch to Main is needed because onSuccess runs in the caller's context, not on
            // IO.
            withContext(Dispatchers.Main) { viewModel.installApk(file) }
        }
        .onFailure { throwable ->
            viewModel._uiState.value = DownloadFailed(
                "下载失败：${throwable.localizedMessage ?: "未知错误"}",
            )
        }
}
