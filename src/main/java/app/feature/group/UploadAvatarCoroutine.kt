/*
 * Uploads a new group avatar. The image is first read into a part on the IO dispatcher, then sent
 * through the repository. On success the returned URL replaces info.avatar, and every path clears
 * uploadingAvatar.
 */
package app.feature.group

import android.net.Uri
import com.dorlatra.app.feature.group.GroupInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.util.ErrorMessages

internal class UploadAvatarCoroutine(
    private val viewModel: GroupInfoViewModel,
    private val avatarUri: Uri,
) {
    suspend fun invoke() {
        val avatarPart = withContext(Dispatchers.IO) {
            ReadAvatarPartCoroutine(viewModel, avatarUri).invoke()
        }
        // A null part means the Uri could not be read, so the upload is skipped and an error is
        // shown instead.
        if (avatarPart == null) {
            viewModel._uiState.update { it.copy(uploadingAvatar = false, error = "无法读取图片") }
            return
        }
        runCatching { viewModel.groupRepository.setAvatar(viewModel.conversationId, avatarPart.part) }
            .onSuccess { url ->
                viewModel._uiState.update { s ->
                    s.copy(
                        uploadingAvatar = false,
                        info = s.info?.copy(avatar = url),
                    )
                }
            }
            .onFailure { e -> viewModel._uiState.update { it.copy(uploadingAvatar = false, error = ErrorMessages.format("群头像上传失败", e)) } }
    }
}
