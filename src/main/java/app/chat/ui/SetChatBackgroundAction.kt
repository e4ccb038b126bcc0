/*
 * Reads an image from a Uri and uploads it, then sets the uploaded URL as this conversation's
 * background. Every outcome is reported through uiState.error.
 */
package app.chat.ui

import app.util.ErrorMessages
import android.net.Uri
import com.dorlatra.app.data.model.BackgroundBody
import com.dorlatra.app.feature.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SetChatBackgroundAction(viewModel: ChatViewModel, fileUri: Uri) {
        // Reading runs on IO. A null image part sets an error and returns before any upload.
        val imagePart = withContext(Dispatchers.IO) { viewModel.readImagePart(fileUri) } ?: run {
            viewModel._uiState.update { it.copy(error = "无法读取图片") }
            return
        }
        // Upload and setBackground failures both reach onFailure. Success also writes a notice
        // into error.
        runCatching {
            val uploaded = viewModel.momentRepository.uploadImages(listOf(imagePart)).firstOrNull().orEmpty()
            // An empty upload list becomes an empty string through firstOrNull().orEmpty(), so it
            // fails here instead of calling setBackground.
            if (uploaded.isEmpty()) error("上传失败")
            viewModel.chatRepository.api.setBackground(viewModel.conversationId, BackgroundBody(uploaded))
            uploaded
        }.onSuccess { url ->
            viewModel._uiState.update { it.copy(background = url, error = "已设置聊天背景") }
        }.onFailure {
            viewModel._uiState.update { state -> state.copy(error = ErrorMessages.format("设置背景失败", it)) }
        }
    }
