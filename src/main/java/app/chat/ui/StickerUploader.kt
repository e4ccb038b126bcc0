/*
 * Turns an image Uri into a multipart part named file, off the caller's thread, and uploads it as
 * a sticker, reporting the outcome through the UI state's error field.
 */
package app.chat.ui

import android.net.Uri
import app.util.errorMessage
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

private suspend fun ChatViewModel.uploadSticker(imageUri: Uri) {
    val body: MultipartBody.Part? = withContext(Dispatchers.IO) {
        context.multipart(
            uri = imageUri,
            partName = "file",
            fallbackName = "sticker.webp"
        )
    }
    if (body == null) {
        _uiState.update { it.copy(error = "无法读取图片") }
        return
    }
    runCatching { stickerRepository.upload(body) }
        .onSuccess {
            // Success is also reported through the error field, and then the sticker list is
            // reloaded.
            _uiState.update { it.copy(error = "表情已添加") }
            loadStickers()
        }
        .onFailure { error ->
            _uiState.update { it.copy(error = errorMessage("上传失败", error)) }
        }
}
