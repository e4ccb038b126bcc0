/*
 * Uploads a file through mediaUploader as "image/png" of kind "file", keeping the file's own name.
 */
package app.chat.ui

import com.dorlatra.app.feature.chat.ChatViewModel
import java.io.File

// 上传失败时返回 null
internal suspend fun ChatViewModel.uploadImageCoroutine(
    file: File,
) = runCatching {
    mediaUploader.upload(file, "image/png", file.name, kind = "file")
}.getOrNull()
